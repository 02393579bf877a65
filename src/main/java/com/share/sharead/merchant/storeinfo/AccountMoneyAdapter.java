/*
 * Feeds account-money records to a ListView and shows the intro, creation time and price of each
 * one in a row. The records come from setData, and the list reference is kept as passed, not
 * copied. Until setData is called the list is null and getCount reports 0, so no row is asked for.
 * Rows reuse recycled views through a ViewHolder kept in the view tag.
 */
package com.share.sharead.merchant.storeinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.share.sharead.R;
import com.share.sharead.merchant.bean.MoneyBean;

import java.util.List;

public class AccountMoneyAdapter extends BaseAdapter {

    private Context context;

    private List<MoneyBean.MoneyData> list;


    public AccountMoneyAdapter(Context context) {
        this.context = context;

    }

    /**
     * Stores the caller's list directly, so later changes to that list by the caller show up on
     * the next redraw.
     */
    public void setData(List<MoneyBean.MoneyData> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list counts as empty, which covers the time before the first setData.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Only safe for positions below getCount, because it reads the list directly.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A null convertView means nothing can be recycled: inflate the row and look up its three
        // TextViews once. A recycled row gets its holder back from the tag.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so layout params on the row's root element are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_account_money, null);
            viewHolder.moneyName = (TextView) convertView.findViewById(R.id.item_money_name);
            viewHolder.moneyTime = (TextView) convertView.findViewById(R.id.item_money_time);
            viewHolder.moneyTv = (TextView) convertView.findViewById(R.id.item_money_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every bind overwrites all three texts, so a recycled row never keeps the values from its
        // earlier position.
        viewHolder.moneyName.setText(list.get(position).getIntro());
        viewHolder.moneyTime.setText(list.get(position).getCreate_time());
        viewHolder.moneyTv.setText(list.get(position).getPrice());
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    private class ViewHolder {
        private TextView moneyName;
        private TextView moneyTime;
        private TextView moneyTv;
    }
}
