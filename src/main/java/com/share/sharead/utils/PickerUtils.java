/*
 * Two chained dialog flows, each of which reports a single result through a callback. The date
 * flow opens a DatePickerDialog set to now, and confirming it opens a 24-hour TimePickerDialog.
 * Both steps write into one shared Calendar, whose combined Date goes to the listener. The area
 * flow parses the province array once, then showList opens one list dialog per level. Each tap
 * opens the next level and keeps the chosen object in a closure, and the district tap joins the
 * three names.
 */
package com.share.sharead.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

/**
 * 时间选择(系统日期+时间对话框)和地区选择(省、市、区三级列表，数据来自assets/province.json)
 */
public class PickerUtils {

    public interface OnSelectContentListener {
        /**
         * @param content 省-市-区
         */
        void onSelectContent(String content);
    }

    /**
     * The Calendar starts at the current time and carries the picked date into the time step. Its
     * seconds and milliseconds keep their values from the moment of the call.
     */
    public static void showDateePicker1(final Activity activity, final OnTimeSelectListener listener) {
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        // The second argument is always null here.
                        listener.onTimeSelect(calendar.getTime(), null);
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public static void showAreaPickerView(final Activity activity, final OnSelectContentListener listener) {
        try {
            // Each province object needs a "name" string and a "city" array, and each city needs a
            // "name" and an "area" array of plain strings. Only a parse failure of this array is
            // caught, and in that case no dialog opens.
            final JSONArray provinces = new JSONArray(new GetJsonDataUtil().getJson(activity, "province.json"));
            showList(activity, "选择省份", provinces, new OnPickListener() {
                @Override
                public void onPick(final JSONObject province) {
                    // Every province must carry a "city" array, because optJSONArray gives null
                    // when it is absent.
                    showList(activity, "选择城市", province.optJSONArray("city"), new OnPickListener() {
                        @Override
                        public void onPick(final JSONObject city) {
                            // Districts are plain strings, unlike the other levels, so they are
                            // listed directly instead of through showList.
                            final JSONArray area = city.optJSONArray("area");
                            final String[] names = new String[area.length()];
                            for (int i = 0; i < names.length; i++) {
                                names[i] = area.optString(i);
                            }
                            new AlertDialog.Builder(activity).setTitle("选择区县").setItems(names, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Province "A", city "B" and district "C" give "A-B-C".
                                    listener.onSelectContent(province.optString("name") + "-" + city.optString("name") + "-" + names[which]);
                                }
                            }).show();
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for one level of the area list. It receives the tapped JSON object.
     */
    private interface OnPickListener {
        void onPick(JSONObject item);
    }

    /**
     * Shows each element's "name" in a list dialog and hands back the element at the tapped index.
     * The names array and items share indexes, so which points straight at the JSON element.
     */
    private static void showList(Activity activity, String title, final JSONArray items, final OnPickListener listener) {
        String[] names = new String[items.length()];
        for (int i = 0; i < names.length; i++) {
            // Every element must be a JSON object, because optJSONObject gives null otherwise.
            names[i] = items.optJSONObject(i).optString("name");
        }
        new AlertDialog.Builder(activity).setTitle(title).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onPick(items.optJSONObject(which));
            }
        }).show();
    }
}
