/*
 * Shows a logistics tracking timeline in a RecyclerView, with one row per LogisticsData entry
 * showing a time, a site text, an icon and two connector line views. onCreateViewHolder inflates
 * item_tracking_logistics, and the holder's constructor has ButterKnife fill its fields through
 * the generated binding class. onBindViewHolder then styles each row by its position. setData
 * swaps in a new list and redraws every row, and a null list shows as empty.
 */
package com.share.sharead.merchant.ordermanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.share.sharead.R;
import com.share.sharead.merchant.bean.LogisticsBean;

import java.util.List;

public class TrackingLogisticsAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<LogisticsBean.LogisticsData> list;
    public TrackingLogisticsAdapter(Context context, List<LogisticsBean.LogisticsData> list) {
        this.context = context;
        this.list = list;
    }
    public void setData(List<LogisticsBean.LogisticsData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public class TrackingLogisticsHolder extends RecyclerView.ViewHolder {
        // Bound by TrackingLogisticsAdapter$TrackingLogisticsHolder_ViewBinding
        ImageView logisticsTypeIv;
        TextView logisticsTime;
        TextView logisticsSite;
        TextView logisticsLineTop;
        TextView logisticsLineButtom;

        public TrackingLogisticsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tracking_logistics, parent, false);
        return new TrackingLogisticsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrackingLogisticsHolder h = (TrackingLogisticsHolder) holder;

        // The first row gets the orange icon and text colour and hides its upper connector, while
        // every later row uses the grey styling. Both branches set every property because recycled
        // holders keep whatever an earlier row left.
        if(position == 0) {
            h.logisticsLineTop.setVisibility(View.INVISIBLE);
            h.logisticsTypeIv.setImageResource(R.drawable.icon_wlxx_chengse);
            h.logisticsSite.setTextColor(context.getResources().getColor(R.color.colorJuSe));
        } else {
            h.logisticsLineTop.setVisibility(View.VISIBLE);
            h.logisticsTypeIv.setImageResource(R.drawable.icon_wlxx_huise);
            h.logisticsSite.setTextColor(context.getResources().getColor(R.color.colorHeiHui));
        }
        // The last row removes its lower connector with GONE. With three items, row 0 hides its
        // top line, row 2 hides its bottom line and row 1 shows both. With one item, both lines
        // are hidden.
        if(position == list.size()-1) {
            h.logisticsLineButtom.setVisibility(View.GONE);
        } else {
            h.logisticsLineButtom.setVisibility(View.VISIBLE);
        }
        h.logisticsSite.setText(list.get(position).getContext());
        h.logisticsTime.setText(list.get(position).getFtime());
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so onBindViewHolder is never called to read from it.
        return list != null ? list.size() : 0;
    }
}
