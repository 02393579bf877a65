/*
 * Shows city names as tappable tabs. A tap records the name in a recent-city history of at most
 * four entries and stores that history under "cityhistory" through SPUtils. It then returns the
 * name to the hosting activity as its result under SelectCityActivity.CITY_NAME and finishes that
 * activity. The history is loaded once per adapter in the constructor, so each adapter instance
 * edits its own list.
 */
package com.share.sharead.common.selectcity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.share.sharead.R;
import com.share.sharead.utils.SPUtils;

import java.util.LinkedList;
import java.util.List;

public class CityTabAdapter extends CommonRecyclerAdapter<String> {
    private List<String> historicalArray = new LinkedList<String>();
    private Activity activity;

    public CityTabAdapter(Activity context, int layoutId, List<String> data) {
        super(context, layoutId, data);
        // With no saved value this is null, so an empty list takes its place and the click handler
        // can always call size and contains.
        historicalArray = (List<String>) SPUtils.getInstance(context).getObject("cityhistory");
        if (historicalArray == null) {
            historicalArray = new LinkedList<>();
        }
        activity = context;
    }

    @Override
    public void convert(ViewHolder holder, final String s) {
        TextView city = (TextView) holder.getView(R.id.city);
        city.setText(s);
        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the list is full, a new name shifts every entry one slot left, drops the
                // one at index 0 and writes the new name into the last slot; for example [A,B,C,D]
                // plus E gives [B,C,D,E]. A name already present leaves the full list unchanged.
                if (historicalArray.size() >= 4) {
                    if (!historicalArray.contains(s)) {
                        for (int i = 0; i < historicalArray.size(); i++) {//移除掉第一个添加新的 保持4个数字
                            if (i < historicalArray.size() - 1) {
                                historicalArray.set(i, historicalArray.get(i + 1));
                            } else if (i == historicalArray.size() - 1) {
                                historicalArray.set(i, s);
                            }
                        }
                    }
                } else {
                    // Below four entries, a repeated name is removed and appended again so it
                    // becomes the newest.
                    if (!historicalArray.contains(s)) {
                        historicalArray.add(s);
                    } else {
                        historicalArray.remove(s);
                        historicalArray.add(s);
                    }

                }
                SPUtils.getInstance(mContext).putObject("cityhistory", historicalArray);
                Intent intent = new Intent();
                intent.putExtra(SelectCityActivity.CITY_NAME, s);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }
}
