/*
 * One reusable full-screen popup serves both the task category list and the sort order list. Each
 * call to show sets the type code, the option strings and the current index, and the adapter
 * redraws from those fields. Tapping an option reports the type and the tapped position to the
 * listener given at construction and closes the popup, and tapping the empty area around the list
 * also closes it.
 */
package com.share.sharead.main.task;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.share.sharead.R;

import java.util.List;

/**
 * 任务界面弹出的选择分类、排序方式的Pop
 *
 */

public class TaskTypeOrSortSelecterPop {

    /**
     * The type is the value the caller passed to show, so one listener can tell whether a category
     * or a sort order was picked.
     */
    public interface OnSelectedlistener {
        void onTypeSelected(int type, int position);
    }

    private Context mContext;
    private PopupWindow mPopupWindow;
    private ListView mLvContent;
    private List<String> mData;
    private int mType;

    /**
     * The row at this index is drawn with the selected colour.
     */
    private int mLastIndex;

    public TaskTypeOrSortSelecterPop(Context context, final OnSelectedlistener onSelectedlistener) {
        mContext = context;
        View pop = LayoutInflater.from(context).inflate(R.layout.pop_task_type_selecter, null);
        mLvContent = (ListView) pop.findViewById(R.id.lv_content);
        // The popup fills the screen with a transparent background, so taps outside the list land
        // on the root view and dismiss it.
        mPopupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));

        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onSelectedlistener.onTypeSelected(mType, position);
                mPopupWindow.dismiss();
            }
        });
        mAdapter = new MyAdapter();
        mLvContent.setAdapter(mAdapter);

        pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * @param anchor    锚点
     * @param type      区分分类、排序
     * @param data      数据
     * @param lastIndex 当前已选择的位置
     */
    public void show(View anchor, int type, List<String> data, int lastIndex) {
        mType = type;
        mLastIndex = lastIndex;
        mData = data;
        mAdapter.notifyDataSetChanged();
        // Shown at the anchor's parent with no gravity and zero offsets; because the popup matches
        // its parent size it covers the window.
        mPopupWindow.showAtLocation(((View) anchor.getParent()), Gravity.NO_GRAVITY, 0, 0);
    }

    private MyAdapter mAdapter;

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Before the first show there is no data, so the list is empty.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated for every position and convertView is not reused.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_task_typename, parent, false);
            TextView tvTypeName = (TextView) convertView.findViewById(R.id.tv_name);
            tvTypeName.setText(mData.get(position));
            // For example a lastIndex of 2 highlights the third row, and every other row gets the
            // selector drawable.
            if (mLastIndex == position) {
                tvTypeName.setBackgroundColor(mContext.getResources().getColor(R.color.colorItemSelected));
            } else {
                tvTypeName.setBackgroundResource(R.drawable.color_task_selected_bg);
            }
            return tvTypeName;
        }
    }
}
