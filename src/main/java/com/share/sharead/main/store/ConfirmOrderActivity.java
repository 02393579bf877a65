/*
 * Shows the order confirmation screen for a set of cart entries passed in as one id string.
 * onCreate asks the store presenter for the order data. The viewer callbacks
 * onGetConfirmOrderInfo, onEditCount and onSubmitOrder then update the shared shopcar_list and
 * addressInfo, and the address and totals views are rebuilt from them. The inner adapter renders
 * shopcar_list and sends quantity edits through the presenter, passing this activity as the
 * viewer. Submitting needs a chosen address and at least one entry, and it opens the payment
 * screen with the returned order id.
 */
package com.share.sharead.main.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.main.store.bean.AddressInfo;
import com.share.sharead.main.store.bean.ConfirmOrderInfo;
import com.share.sharead.main.store.bean.ShopCarInfo;
import com.share.sharead.main.store.iviewer.IConfirmOrderViewer;
import com.share.sharead.main.store.presenter.StorePresenter;

import java.math.BigDecimal;
import java.util.List;

/**
 * 确认订单
 */

public class ConfirmOrderActivity extends BaseActivity implements IConfirmOrderViewer {

	@BindView(R.id.tv_left)
	TextView tvLeft;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_right)
	TextView tvRight;
	@BindView(R.id.tv_add_address)
	TextView tvAddAddress;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_is_normal)
	TextView tvIsNormal;
	@BindView(R.id.tv_phone)
	TextView tvPhone;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.rl_address_info)
	RelativeLayout rlAddressInfo;
	@BindView(R.id.tv_count)
	TextView tvCount;
	@BindView(R.id.tv_Money)
	TextView tvMoney;
	@BindView(R.id.tv_submit)
	TextView tvSubmit;
	@BindView(R.id.rv_goods)
	RecyclerView rvGoods;

	/**
	 * Renders shopcar_list. It is created in onCreate after the info request has been started.
	 */
	private GoodsAdapter goodsAdapter;

	/**
	 * Id string from the "car_ids" extra, sent unchanged in the order info request.
	 */
	private String carIds;
	private AddressInfo addressInfo;
	/**
	 * Entries shown and totalled. The field stays null until onGetConfirmOrderInfo sets it, and
	 * getItemCount and submit check for that.
	 */
	private List<ShopCarInfo> shopcar_list;

	@Override
	public boolean isFirstStatusBarColor() {
		return false;
	}

	/**
	 * carIds goes into the "car_ids" extra that onCreate reads. An empty value makes the screen
	 * finish at once.
	 */
	public static Intent getGotoIntent(Context context, String carIds) {
		Intent intent = new Intent(context, ConfirmOrderActivity.class);
		intent.putExtra("car_ids", carIds);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_order);
		ButterKnife.bind(this);
		tvTitle.setText("确认订单");
		rvGoods.setLayoutManager(new LinearLayoutManager(this));
		carIds = getIntent().getStringExtra("car_ids");
		// Without cart ids there is nothing to confirm, so the activity closes before any request
		// is made or the adapter is set up.
		if(TextUtils.isEmpty(carIds)){
			finish();
			return;
		}
		StorePresenter.getInstance().getConfirmOrderInfo("", carIds, this);
		rvGoods.setLayoutManager(new LinearLayoutManager(this));
		goodsAdapter = new GoodsAdapter();
		rvGoods.setAdapter(goodsAdapter);
	}

	private void initAddressView(){
		// An address counts as chosen only when it has an id. Otherwise the add-address prompt
		// replaces the address block.
		if(addressInfo == null || addressInfo.getId() == null){
			rlAddressInfo.setVisibility(View.GONE);
			tvAddAddress.setVisibility(View.VISIBLE);
		}else{
			tvName.setText(addressInfo.getUsername());
			// The default-address badge shows only when status is exactly "1". A null status or
			// any other value hides it.
			tvIsNormal.setVisibility(addressInfo.getStatus() == null ? View.GONE : addressInfo.getStatus().equals("1") ? View.VISIBLE : View.GONE);
			tvPhone.setText(addressInfo.getPhone());
			tvAddress.setText(addressInfo.getAddress_name());
			rlAddressInfo.setVisibility(View.VISIBLE);
			tvAddAddress.setVisibility(View.GONE);
		}
	}

	/**
	 * Recomputes the totals from every entry's count and unit price with BigDecimal, so decimal
	 * prices add exactly. Example: entries with count "2" at "3.5" and count "1" at "10" give 3
	 * items and 3.5×2 + 10×1 = 17.0. The screen shows "共3件，总金额" with the 3 in orange, and "￥17.0".
	 */
	private void initOrderResultView(){
		BigDecimal countTotal = new BigDecimal(0);
		BigDecimal moneyTotal = new BigDecimal(0);
		for(int i = 0;i < shopcar_list.size();i++){
			BigDecimal count = new BigDecimal(shopcar_list.get(i).getGoods_count());
			countTotal = countTotal.add(count);
			moneyTotal = moneyTotal.add(new BigDecimal(shopcar_list.get(i).getMoney()).multiply(count));
		}
		SpannableStringBuilder pay = new SpannableStringBuilder();
		pay.append("共");
		pay.append(String.valueOf(countTotal), new ForegroundColorSpan(getResources().getColor(R.color.colorOrangeTxt)), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		pay.append("件，总金额");
		tvCount.setText(pay);
		tvMoney.setText("￥" + moneyTotal);
	}

	@OnClick({R.id.tv_left, R.id.tv_add_address, R.id.tv_submit, R.id.rl_address_info})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_left:
				finish();
				break;
			case R.id.tv_add_address:
			case R.id.rl_address_info:
				// Both the prompt and the filled address block open the address manager with
				// request code 100, which onActivityResult matches.
				startActivityForResult(new Intent(this, AddressManagerActivity.class), 100);
				break;
			case R.id.tv_submit:
				submit();
				break;
			default:
				break;
		}
	}

	private void submit(){
		if(addressInfo == null || addressInfo.getId() == null) {
			showToast("请选择收货地址");
			return;
		}
		if(shopcar_list == null || shopcar_list.size() == 0) {
			showToast("没有商品");
			return;
		}
		// Joins the entry ids with commas and no trailing comma: ids a, b and c give "a,b,c".
		StringBuilder ids = new StringBuilder();
		for(int i = 0;i < shopcar_list.size();i++) {
			ids.append(shopcar_list.get(i).getId());
			if(i < shopcar_list.size() - 1) ids.append(",");
		}
		StorePresenter.getInstance().submitOrder(addressInfo.getId(), ids.toString(), this);
	}

	@Override
	public void onGetConfirmOrderInfo(ConfirmOrderInfo confirmOrderInfo) {
		// Replaces both shared fields, then refreshes the list, the address block and the totals
		// from them.
		shopcar_list = confirmOrderInfo.getShopcar_list();
		addressInfo = confirmOrderInfo.getAddress();
		goodsAdapter.notifyDataSetChanged();
		initAddressView();
		initOrderResultView();
	}

	@Override
	public void onSubmitOrder(String id) {
		// The new order id is handed to the payment screen, and this screen closes.
		startActivity(OrderPayActivity.getGotoIntent(this, id));
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for request 100 that carries data replaces the address. A
		// cancelled pick keeps the current one.
		if(requestCode == 100 && resultCode == RESULT_OK && data != null){
			addressInfo = (AddressInfo) data.getSerializableExtra("address_info");
			initAddressView();
		}
	}

	public class GoodsAdapter extends RecyclerView.Adapter<GoodsViewHolder>{

		@Override
		public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = getLayoutInflater().inflate(R.layout.item_shopping_car, parent, false);
			return new GoodsViewHolder(view);
		}

		@Override
		public void onBindViewHolder(GoodsViewHolder holder, int position) {
			ShopCarInfo shopCarInfo = shopcar_list.get(position);
			Glide.with(ConfirmOrderActivity.this).load(shopCarInfo.getImage()).into(holder.ivCover);
			holder.tvName.setText(shopCarInfo.getName());
			holder.tvMoney.setText("￥" + shopCarInfo.getMoney());
			holder.tvCount.setText(shopCarInfo.getGoods_count());
			// Each listener captures the entry bound at this position. At count "1" the minus
			// button sends type "3" instead of "2", so onEditCount removes the row rather than
			// leaving a count of zero.
			holder.tvSubtract.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(shopCarInfo.getGoods_count().equals("1")){
						StorePresenter.getInstance().editShoppingCar(shopCarInfo.getId(), "3", ConfirmOrderActivity.this);
					}else{
						StorePresenter.getInstance().editShoppingCar(shopCarInfo.getId(), "2", ConfirmOrderActivity.this);
					}
				}
			});
			holder.tvAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					StorePresenter.getInstance().editShoppingCar(shopCarInfo.getId(), "1", ConfirmOrderActivity.this);
				}
			});
		}

		@Override
		public int getItemCount() {
			return shopcar_list != null ? shopcar_list.size() : 0;
		}
	}

	@Override
	public void onEditCount(String id, String type) {
		// Finds the edited row by entry id. If no row matches, position stays -1 and only the
		// totals are redrawn.
		int position = -1;
		for(int i = 0;i < shopcar_list.size();i++){
			if(shopcar_list.get(i).getId().equals(id)){
				position = i;
				break;
			}
		}
		if(position != -1){
			// A count that Integer.valueOf cannot parse throws here. The exception is dropped, and
			// the totals below are still redrawn.
			try {
				int action = -1;
				// Type "1" adds one, "2" subtracts one and "3" removes the row. Any other type
				// leaves action at -1 and changes nothing.
				switch (type) {
					case "1":
						action = 0;
						break;
					case "2":
						action = 1;
						break;
					case "3":
						action = 2;
						break;
				}
				switch (action) {
					case 0:
						shopcar_list.get(position).setGoods_count(String.valueOf(Integer.valueOf(shopcar_list.get(position).getGoods_count()) + 1));
						goodsAdapter.notifyItemChanged(position);
						break;
					case 1:
						shopcar_list.get(position).setGoods_count(String.valueOf(Integer.valueOf(shopcar_list.get(position).getGoods_count()) - 1));
						goodsAdapter.notifyItemChanged(position);
						break;
					case 2:
						shopcar_list.remove(position);
						// Removing the last entry closes the screen and returns before the totals
						// are redrawn.
						if(shopcar_list.size() == 0) {
							finish();
							return;
						}
						goodsAdapter.notifyItemRemoved(position);
						break;
				}
			} catch (Exception e) {
			}
		}
		initOrderResultView();
	}

	public class GoodsViewHolder extends RecyclerView.ViewHolder{

		@BindView(R.id.tv_check)
		TextView tvCheck;
		@BindView(R.id.iv_cover)
		ImageView ivCover;
		@BindView(R.id.tv_name)
		TextView tvName;
		@BindView(R.id.tv_money)
		TextView tvMoney;
		@BindView(R.id.tv_delete)
		TextView tvDelete;
		@BindView(R.id.tv_subtract)
		TextView tvSubtract;
		@BindView(R.id.tv_count)
		TextView tvCount;
		@BindView(R.id.tv_add)
		TextView tvAdd;

		/**
		 * Uses the shopping-cart row layout. The check and delete controls are hidden, so on this
		 * screen quantities change only through the minus and plus buttons.
		 */
		public GoodsViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			tvCheck.setVisibility(View.GONE);
			tvDelete.setVisibility(View.GONE);
		}
	}
}
