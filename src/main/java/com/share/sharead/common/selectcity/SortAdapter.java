/*
 * Adapter for the sorted city list, with an optional header view at row 0. Data rows show the city
 * name, and the first row of each letter group also shows that letter as a section tag. When a
 * header is set, each data index is the row minus one; getItemCount, getItemViewType and
 * onBindViewHolder all apply that shift. Clicks go to one OnItemClickListener in header-included
 * numbering, and the header's recent-city grid is built from historyList when the header holder is
 * created.
 */
package com.share.sharead.common.selectcity;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.share.sharead.R;
import com.share.sharead.utils.SortModel;

import java.util.List;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {
    private List<SortModel> mData;
    private LayoutInflater mInflater;
    private Activity mContext;
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的
    private View mHeaderView;

    public View getmHeaderView() {
        return mHeaderView;
    }

    public void setmHeaderView(View mHeaderView) {
        this.mHeaderView = mHeaderView;
        // Setting, replacing and clearing the header all change row 0, so every row is rebound.
        notifyDataSetChanged();
    }

    public SortAdapter(Activity context, List<SortModel> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the single mHeaderView, so its history grid is filled here at
        // creation rather than on bind. With no history, both the title and the grid are hidden.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            RecyclerView recyclerView = mHeaderView.findViewById(R.id.recyclerView);
            TextView tvHistorical = mHeaderView.findViewById(R.id.tvHistorical);
            if (historyList != null && historyList.size() > 0) {
                tvHistorical.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                GridLayoutManager mGridLayoutManager1 = new GridLayoutManager(mContext, 4);
                mGridLayoutManager1.setOrientation(OrientationHelper.VERTICAL);
                recyclerView.setLayoutManager(mGridLayoutManager1);
                CityTabAdapter commonRecyclerAdapter1 = new CityTabAdapter(mContext, R.layout.item_city_tab, historyList);
                recyclerView.setAdapter(commonRecyclerAdapter1);
            } else {
                recyclerView.setVisibility(View.GONE);
                tvHistorical.setVisibility(View.GONE);
            }
            return new ViewHolder(mHeaderView);
        }

        // Data rows inflate R.layout.item and keep the tag and name views in the holder, ready for
        // binding.
        View view = mInflater.inflate(R.layout.item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.tvTag = view.findViewById(R.id.tag);
        holder.tvName = view.findViewById(R.id.name);
        return holder;
    }

    private List<String> historyList;

    /**
     * The list is kept by reference, so edits the caller makes later appear the next time the
     * header holder is created.
     */
    public void setHistoricalDatas(List<String> arr) {
        historyList = arr;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            int p;
            if (mHeaderView != null) {
                // This shifts the row past the header to get the data index.
                p = position - 1;
            } else {
                p = position;
            }
            // A row shows its letter tag only when it is the first index carrying that letter; for
            // example, with letters [A,A,B], index 1 hides its tag and index 2 shows "B".
            int section = getSectionForPosition(p);
            if (p == getPositionForSection(section)) {
                holder.tvTag.setVisibility(View.VISIBLE);
                holder.tvTag.setText(mData.get(p).getLetters());
            } else {
                holder.tvTag.setVisibility(View.GONE);
            }
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a header the row is reported one higher, so the listener can
                        // subtract one in both cases to reach the data index.
                        if (mHeaderView == null) {
                            mOnItemClickListener.onItemClick(holder.itemView, position + 1);
                        } else {
                            mOnItemClickListener.onItemClick(holder.itemView, position);
                        }
                    }
                });
            }
            holder.tvName.setText(mData.get(p).getName());
            return;
        }

        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }


    }

    @Override
    public int getItemCount() {

        // One extra row holds the header when it is set.
        return mHeaderView == null ? mData.size() : mData.size() + 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTag;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    /**
     * 获取首字符的ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the character code of the entry's first letter, for example 66 for "B".
        return mData.get(position).getLetters().charAt(0);
    }

    public void updateList(List<SortModel> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * 根据ascii值获取首次出现该首字符的位置
     */
    public int getPositionForSection(int section) {
        // A linear scan that returns the first index whose upper-cased letter equals section, or
        // -1 when no entry has it.
        for (int i = 0; i < mData.size(); i++) {
            String sortStr = mData.get(i).getLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Indexes the data directly, without the header shift.
     */
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {    //没有header
            return TYPE_NORMAL;
        }
        if (position == 0) {           //第一个item应该加载Header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }
}
