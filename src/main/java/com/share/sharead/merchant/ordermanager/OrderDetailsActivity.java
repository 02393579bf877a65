/*
 * Shows one order's details for the order id passed in the starting intent. initView attaches two
 * list adapters to lists the activity owns, then asks the shared OrderPresenter for the order, and
 * the presenter reports back through getorderDetails. That callback fills the exchange status
 * timeline, the delivery address, the goods list and the order totals, and fills the payment
 * breakdown only for non-merchant users. The adapters render from the same list objects the
 * activity fills, so adding to those lists and notifying the adapter is what updates the screen.
 * Clicks go through onClick to expand or collapse the timeline, open logistics tracking, or close
 * the page.
 */
package com.share.sharead.merchant.ordermanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.main.store.GoodsDetailActivity;
import com.share.sharead.merchant.bean.OrderDetailsBean;
import com.share.sharead.merchant.orderviewer.IOrderDetailsViewer;
import com.share.sharead.merchant.presenter.OrderPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情页
 */
public class OrderDetailsActivity extends BaseActivity implements IOrderDetailsViewer{

    /**
     * Fields annotated with BindView are assigned by ButterKnife.bind in onCreate, so they are
     * null before that call and again after the binding is released.
     */
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.order_logistics_type_tv)
    TextView orderLogisticsTypeTv;
    @BindView(R.id.order_logistics_apply_time_tv)
    TextView orderLogisticsApplyTimeTv;
    @BindView(R.id.order_complete_time)
    TextView orderCompleteTime;
    @BindView(R.id.order_complete_time_tv)
    TextView orderCompleteTimeTv;
    @BindView(R.id.apply_why_tv)
    TextView applyWhyTv;
    @BindView(R.id.order_logistics_lv)
    ListView orderLogisticsLv;
    @BindView(R.id.shou_huo_name)
    TextView detailsName;
    @BindView(R.id.shou_huo_phone)
    TextView detailsPhone;
    @BindView(R.id.shou_huo_address)
    TextView address;
    @BindView(R.id.track_logistics_tv)
    TextView trackLogisticsTv;
    @BindView(R.id.details_order_lv)
    ListView orderLv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.place_order_time_tv)
    TextView placeOrderTimeTv;
    @BindView(R.id.order_number_tv)
    TextView orderNumberTv;
    @BindView(R.id.put_on_details)
    TextView putOnDetails;
    @BindView(R.id.details_bg_rl)
    RelativeLayout detailsBgRl;
    @BindView(R.id.pay_typ_rl)
    RelativeLayout payTypRl;
    @BindView(R.id.pay_typ_tv)
    TextView payTypTv;
    @BindView(R.id.diamond_rl)
    RelativeLayout diamondRl;
    @BindView(R.id.diamond_tv)
    TextView diamondTv;
    @BindView(R.id.coins_rl)
    RelativeLayout coinsRl;
    @BindView(R.id.coins_tv)
    TextView coinsTv;
    @BindView(R.id.pay_price_rl)
    RelativeLayout payPriceRl;
    @BindView(R.id.pay_price_tv)
    TextView payPriceTv;

    private DetailsOrderAdapter detailsOrderAdapter;
    private DetailsLogisticsAdapter detailsLogisticsAdapter;
    /**
     * logisticsList and goodsList are the very lists handed to the two adapters in initView, and
     * getorderDetails adds into them, so assigning a new list to either field would leave its
     * adapter showing the old one.
     */
    private List<OrderDetailsBean.ExchangeData> logisticsList;
    private List<OrderDetailsBean.Goods> goodsList;
    private OrderPresenter presenter;
    /**
     * Holds the last result from the presenter; onClick reads it to decide whether the timeline
     * has any data to expand.
     */
    private OrderDetailsBean orderDetails;
    private String orderId;

    private boolean isShow = false;
    /**
     * Holds the logistics id of the whole order, taken from the order section in getorderDetails
     * and sent to the tracking screen by the track button.
     */
    private String sellLogisticsId;

    /**
     * Shows each ordered goods item with its image, name, money and count, and opens the goods
     * detail page when the item row is tapped.
     */
    public class DetailsOrderAdapter extends BaseAdapter {

        private List<OrderDetailsBean.Goods> list;
        private Context context;

        public DetailsOrderAdapter(Context context, List<OrderDetailsBean.Goods> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView draws no rows.
            if (list != null) {
                return list.size();

            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;

            // Row views are recycled: the holder is created once per inflated view and stored as
            // its tag, so later binds skip the findViewById lookups.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_order_list, null);
                viewHolder.goodsIv = (ImageView) convertView.findViewById(R.id.item_order_list_iv);
                viewHolder.titleTv = (TextView) convertView.findViewById(R.id.item_order_title_tv);
                viewHolder.priceTv = (TextView) convertView.findViewById(R.id.item_order_price_tv);
                viewHolder.numberTv = (TextView) convertView.findViewById(R.id.item_order_number_tv);
                viewHolder.goodsLayout = (RelativeLayout) convertView.findViewById(R.id.goods_layout);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Glide loads the image asynchronously into a possibly recycled ImageView; every field
            // is rebound on each call so a reused row does not keep data from its previous
            // position.
            Glide.with(context).load(list.get(position).getImg()).into(viewHolder.goodsIv);
            viewHolder.titleTv.setText(list.get(position).getName());
            viewHolder.priceTv.setText(list.get(position).getMoney());
            viewHolder.numberTv.setText(list.get(position).getCount());

            // The listener is replaced on every bind so that the captured position matches the row
            // currently shown.
            viewHolder.goodsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setClass pins the target to GoodsDetailActivity, whatever component the
                    // helper intent carried.
                    Intent intent = GoodsDetailActivity.getGotoIntent(context, list.get(position).getGoods_id());
                    intent.setClass(context, GoodsDetailActivity.class);
                    context.startActivity(intent);
                }
            });

            return convertView;
        }

        private class ViewHolder {
            ImageView goodsIv;
            TextView titleTv;
            TextView priceTv;
            TextView numberTv;
            RelativeLayout goodsLayout;
        }
    }

    /**
     * Draws the exchange status history as a vertical timeline. Each row has a connector above
     * (topLine), a dot (whiteRound), a connector below (whiteLine), the status title, its time and
     * an optional button that shows logistics for that step.
     */
    public class DetailsLogisticsAdapter extends BaseAdapter {

        private List<OrderDetailsBean.ExchangeData> list;
        private Context context;
        private int pos;

        public DetailsLogisticsAdapter(Context context, List<OrderDetailsBean.ExchangeData> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            if (list != null) {
                return list.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Every row reports itself disabled, so the ListView neither highlights nor clicks rows;
         * only the inner logistics button reacts to touches.
         */
        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;

            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_details_logistics, null);

                viewHolder.whiteLine = (TextView) convertView.findViewById(R.id.white_line);
                viewHolder.whiteRound = (TextView) convertView.findViewById(R.id.white_round);
                viewHolder.logisticsTitle = (TextView) convertView.findViewById(R.id.logistics_title);
                viewHolder.logisticsTime = (TextView) convertView.findViewById(R.id.logistics_time);
                viewHolder.lookLogistics = (TextView) convertView.findViewById(R.id.look_logistics);
                viewHolder.topLine = (TextView) convertView.findViewById(R.id.top_line);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Status is a decimal string, and the title lookup below needs it to lie between 1 and
            // the length of the status string array.
            final String status = list.get(position).getStatus();

            // Entry 0 is the current step: its top line is hidden, and its bottom line is
            // transparent80 for status 9 or 16 and white otherwise. Later rows get a transparent80
            // top line when entry 0 is 9 or 16; otherwise row 1's top line is white so that it
            // joins row 0's white bottom line. The last row has no bottom line. Example with three
            // entries and entry 0 at status 3: row 0's bottom is white, row 1's top is white and
            // its bottom transparent80, and row 2 has no bottom line.
            if (position == 0) {
                viewHolder.topLine.setVisibility(View.INVISIBLE);
                if (status.equals("9") || status.equals("16")) {
                    viewHolder.whiteLine.setVisibility(View.VISIBLE);
                    viewHolder.whiteLine.setBackgroundColor(getResources().getColor(R.color.transparent80));
                } else {
                    viewHolder.whiteLine.setVisibility(View.VISIBLE);
                    viewHolder.whiteLine.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }
            } else if (list.get(0).getStatus().equals("9") || list.get(0).getStatus().equals("16")) {
                viewHolder.topLine.setVisibility(View.VISIBLE);
                viewHolder.topLine.setBackgroundColor(getResources().getColor(R.color.transparent80));
                if (position == list.size() - 1) {
                    viewHolder.whiteLine.setVisibility(View.GONE);
                } else {
                    viewHolder.whiteLine.setVisibility(View.VISIBLE);
                    viewHolder.whiteLine.setBackgroundColor(getResources().getColor(R.color.transparent80));
                }
            } else {
                viewHolder.topLine.setVisibility(View.VISIBLE);
                if (position == 1) {
                    viewHolder.topLine.setVisibility(View.VISIBLE);
                    viewHolder.topLine.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }
                if (position == list.size() - 1) {
                    viewHolder.whiteLine.setVisibility(View.GONE);
                } else {
                    viewHolder.whiteLine.setVisibility(View.VISIBLE);
                    viewHolder.whiteLine.setBackgroundColor(getResources().getColor(R.color.transparent80));
                }
            }


            // Only entry 0 can get the sold_round_bg dot, and only when its status is neither 9
            // nor 16; every other dot uses sold_round_bg_hui.
            if (position == 0) {
                if (status.equals("9") || status.equals("16")) {
                    viewHolder.whiteRound.setBackgroundResource(R.drawable.sold_round_bg_hui);
                } else {
                    viewHolder.whiteRound.setBackgroundResource(R.drawable.sold_round_bg);
                }
            } else {
                viewHolder.whiteRound.setBackgroundResource(R.drawable.sold_round_bg_hui);
            }

            // The status code is one-based: status "1" maps to array index 0, so status 9 shows
            // the ninth string.
            String[] status_s = context.getResources().getStringArray(R.array.store_order_status);
            int status_i = Integer.parseInt(status);
            viewHolder.logisticsTitle.setText(status_s[status_i - 1]);

            viewHolder.logisticsTime.setText(list.get(position).getTime());
            // The view-logistics button appears only for entries that carry a logistics value. Its
            // listener sends that entry's value under the "logistics" key, the same key the track
            // button in onClick uses.
            if (TextUtils.isEmpty(list.get(position).getLogistics_s())) {
                viewHolder.lookLogistics.setVisibility(View.GONE);
            } else {
                viewHolder.lookLogistics.setVisibility(View.VISIBLE);
            }
            viewHolder.lookLogistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TrackingLogisticsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("logistics", list.get(position).getLogistics_s());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

            return convertView;
        }

        private class ViewHolder {
            TextView whiteLine;
            TextView whiteRound;
            TextView logisticsTitle;
            TextView logisticsTime;
            TextView lookLogistics;
            TextView topLine;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come after setContentView and before initView, because initView uses the
        // bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    /**
     * Sets up the title bar, attaches both adapters to their empty lists, then reads the
     * "order_id" extra. The loading view and the request start only for a non-empty id; with an
     * empty id the page stays blank, because this is the only place the request is made.
     */
    public void initView() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("订单详情");
        tvRight.setVisibility(View.GONE);

        goodsList = new ArrayList<>();
        detailsOrderAdapter = new DetailsOrderAdapter(this, goodsList);
        orderLv.setAdapter(detailsOrderAdapter);

        logisticsList = new ArrayList<>();
        detailsLogisticsAdapter = new DetailsLogisticsAdapter(this, logisticsList);
        orderLogisticsLv.setAdapter(detailsLogisticsAdapter);

        orderId = getIntent().getExtras().getString("order_id");

        presenter = OrderPresenter.getInstance();
        if (!TextUtils.isEmpty(orderId)) {
            showLoadingView();
            presenter.getOrderDetails(orderId,this);
        }
    }

    /**
     * Presenter callback with the loaded order. The loading view is hidden first, so it also
     * closes when the result is null, in which case nothing else changes.
     */
    @Override
    public void getorderDetails(OrderDetailsBean orderDetails) {
        hideLoadingView();
        if (orderDetails == null) return;
        this.orderDetails = orderDetails;

        // The exchange block is shown only when it has at least one timeline entry. Entry 0 gives
        // the current status shown in the header, and the last entry's time is shown as the
        // application time.
        if (this.orderDetails.getExchange() != null && this.orderDetails.getExchange().getData() != null
                && this.orderDetails.getExchange().getData().size() > 0) {
            detailsBgRl.setVisibility(View.VISIBLE);
            List<OrderDetailsBean.ExchangeData> data = this.orderDetails.getExchange().getData();
            if (data != null && data.size() > 0) {
                logisticsList.addAll(data);
                detailsLogisticsAdapter.notifyDataSetChanged();

                String[] status = getResources().getStringArray(R.array.store_order_status);
                String orderStatus = data.get(0).getStatus();
                // Uses the same one-based mapping as the adapter: status "2" reads array index 1.
                String currentOrderStatus = status[Integer.parseInt(orderStatus) - 1];
                orderLogisticsTypeTv.setText(currentOrderStatus);
                // Statuses 9 and 16 show a completion time, taken from entry 0; the same pair
                // switches the timeline to its transparent80 colouring.
                if (orderStatus.equals("9") || orderStatus.equals("16")) {
                    orderCompleteTime.setVisibility(View.VISIBLE);
                    orderCompleteTimeTv.setVisibility(View.VISIBLE);
                    orderCompleteTimeTv.setText(data.get(0).getTime());
                } else {
                    orderCompleteTime.setVisibility(View.GONE);
                    orderCompleteTimeTv.setVisibility(View.GONE);
                }

                orderLogisticsApplyTimeTv.setText(data.get(data.size() - 1).getTime());
            }
            applyWhyTv.setText(this.orderDetails.getExchange().getWhy());

        } else {
            detailsBgRl.setVisibility(View.GONE);
        }

        if (this.orderDetails.getAddress() != null) {
            detailsName.setText(this.orderDetails.getAddress().getUser_name());
            // The four address parts are joined without separators, in the order province, city,
            // county, content.
            address.setText(this.orderDetails.getAddress().getProvince() + this.orderDetails.getAddress().getCity() +
                    this.orderDetails.getAddress().getCounty() + this.orderDetails.getAddress().getContent());
            detailsPhone.setText(this.orderDetails.getAddress().getTel());
        }

        if (this.orderDetails.getGoods() != null && this.orderDetails.getGoods().size() > 0) {
            goodsList.addAll(this.orderDetails.getGoods());
            detailsOrderAdapter.notifyDataSetChanged();
        }

        if (this.orderDetails.getOrder() != null) {
            // Stored for the track button; if the order has no logistics id, that button only
            // shows a toast.
            sellLogisticsId = this.orderDetails.getOrder().getLogistics();
            priceTv.setText(this.orderDetails.getOrder().getGoods_money());
            orderNumberTv.setText(this.orderDetails.getOrder().getOrder_id());
            placeOrderTimeTv.setText(this.orderDetails.getOrder().getCreate_time());

            // The payment rows appear only when the current user is not a merchant; merchants see
            // the totals without the breakdown.
            if (!MyApplication.getInstance().isMerchant()) {
                payTypRl.setVisibility(View.VISIBLE);
                // A money value of exactly "0" selects the balance-payment label, and any other
                // value selects the other payment label.
                payTypTv.setText(this.orderDetails.getOrder().getMoney().equals("0") ? "余额支付" : "微信支付");

                // 钻石
                diamondRl.setVisibility(View.VISIBLE);
                try {
                    // The balance is shown as a price equal to the balance divided by 10, followed
                    // by the raw count; for example "25" gives 2.5. A balance that cannot be
                    // parsed leaves the row's text unchanged, because the exception is only
                    // logged.
                    diamondTv.setText("￥" + Float.valueOf(orderDetails.getOrder().getBalance()) / 10f + "（消耗" + orderDetails.getOrder().getBalance() + "钻石）");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // 金币
                coinsRl.setVisibility(View.VISIBLE);
                coinsTv.setText(orderDetails.getOrder().getGold());

                // Gold is read as a whole number in hundredths, so its last two digits become the
                // fraction. For example, "1234" gives 12.34, "12" gives 0.12, "5" gives 0.05, and
                // null is treated as "00", giving 0.00. This text replaces the raw value set just
                // above.
                String gold = orderDetails.getOrder().getGold();
                if (gold == null) {
                    gold = "00";
                }
                StringBuilder sb = new StringBuilder();
                sb.append("￥");
                if (gold.length() > 2) {
                    sb.append(gold.substring(0, gold.length() - 2));
                    sb.append(".");
                    sb.append(gold.substring(gold.length() - 2));
                } else {
                    sb.append("0.");
                    if (gold.length() == 1) {
                        sb.append("0");
                    }
                    sb.append(gold);
                }
                coinsTv.setText(sb.toString() + "（消耗" + gold + "金币）");

                payPriceRl.setVisibility(View.VISIBLE);
                payPriceTv.setText(this.orderDetails.getOrder().getMoney());
            } else {
                payTypRl.setVisibility(View.GONE);
                diamondRl.setVisibility(View.GONE);
                coinsRl.setVisibility(View.GONE);
                payPriceRl.setVisibility(View.GONE);
            }

        }
    }

    /**
     * One handler serves three bound views; the ids listed here must match the ones the binding
     * class wires to onClick.
     */
    @OnClick({R.id.put_on_details,R.id.track_logistics_tv, R.id.tv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.put_on_details:
                // The expand state is read from the button's own label, so the label text is the
                // only toggle state. Expanding needs a loaded order with exchange data, while
                // collapsing always works.
                if (putOnDetails.getText().toString().equals("查看详情")) {
                    if (orderDetails != null && orderDetails.getExchange()!= null && orderDetails.getExchange().getData() != null) {
                        orderLogisticsLv.setVisibility(View.VISIBLE);
                        putOnDetails.setText("收起详情");
                        putOnDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sh_xqing_up, 0);
                    }
                } else if (putOnDetails.getText().toString().equals("收起详情")) {
                    orderLogisticsLv.setVisibility(View.GONE);
                    putOnDetails.setText("查看详情");
                    putOnDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sh_xqing_down, 0);
                }
                break;
            case R.id.track_logistics_tv:
                // The order-level id is sent under the same "logistics" key that the timeline rows
                // use.
                Intent intent = new Intent(this, TrackingLogisticsActivity.class);
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(sellLogisticsId)) {
                    bundle.putString("logistics", sellLogisticsId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    showToast("暂无物流信息");
                }
                break;
            case R.id.tv_left:
                finish();
                break;
        }
    }

}
