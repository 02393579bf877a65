/*
 * Edits an existing delivery address or creates a new one. An address passed in the "address_info"
 * extra prefills the form and switches save from adding to updating. The area comes from a picker
 * as one dash-joined string, which save splits into province, city and county. Leaving with
 * changes asks for confirmation first, and a successful save returns RESULT_OK to the caller.
 */
package com.share.sharead.main.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.base.ISimpleViewer;
import com.share.sharead.common.CommonDialog;
import com.share.sharead.main.store.bean.AddressInfo;
import com.share.sharead.main.store.presenter.StorePresenter;
import com.share.sharead.utils.PickerUtils;

/**
 * 编辑收货地址
 */

public class EditAddressActivity extends BaseActivity implements PickerUtils.OnSelectContentListener, ISimpleViewer {

	@BindView(R.id.tv_left)
	TextView tvLeft;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_right)
	TextView tvRight;
	@BindView(R.id.et_input_name)
	EditText etInputName;
	@BindView(R.id.et_input_phone)
	EditText etInputPhone;
	@BindView(R.id.tv_area)
	TextView tvArea;
	@BindView(R.id.ll_choose_area)
	LinearLayout llChooseArea;
	@BindView(R.id.et_input_address)
	EditText etInputAddress;
	@BindView(R.id.btn_save)
	Button btnSave;

	protected InputMethodManager inputManager;

	/**
	 * Null means a new address. Otherwise this is the address being edited, and save sends its id
	 * along.
	 */
	private AddressInfo addressInfo;

	@Override
	public boolean isFirstStatusBarColor() {
		return false;
	}

	/**
	 * The address may be null, which opens an empty form for a new address.
	 */
	public static Intent getGotoIntent(Context context, AddressInfo addressInfo) {
		Intent intent = new Intent(context, EditAddressActivity.class);
		intent.putExtra("address_info", addressInfo);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_address);
		ButterKnife.bind(this);
		tvTitle.setText("编辑收货地址");
		addressInfo = (AddressInfo) getIntent().getSerializableExtra("address_info");
		if(addressInfo != null){
			initView();
		}
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public void initView(){
		etInputName.setText(addressInfo.getUsername());
		etInputPhone.setText(addressInfo.getPhone());
		// Joins the parts with "-" in the same format that save later splits.
		tvArea.setText(addressInfo.getProvince() + "-" + addressInfo.getCity() + "-" +addressInfo.getCounty());
		etInputAddress.setText(addressInfo.getAddress_name());
	}

	@OnClick({R.id.tv_left, R.id.ll_choose_area, R.id.btn_save})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_left:
				doFinish();
				break;
			case R.id.ll_choose_area:
				// The keyboard is hidden before the picker opens. The picker's choice comes back
				// through onSelectContent.
				hideKeyboard();
				PickerUtils.showAreaPickerView(this, this);
				break;
			case R.id.btn_save:
				save();
				break;
		}
	}

	public void save() {
		String username = etInputName.getText().toString().trim();
		String phone = etInputPhone.getText().toString().trim();
		String areaStr = tvArea.getText().toString().trim();
		// Text with no dash yields a single part, so fewer than three parts means no area has been
		// picked. With "A-B-C" the parts are A, B and C, and any further parts are ignored.
		String[] areaArray = areaStr.split("-");
		String address = etInputAddress.getText().toString().trim();
		// area must be "province-city-county"
		if(areaArray.length < 3){
			showToast("请选择所在地区");
			return;
		}
		// An empty id is sent for a new address, and the stored id for an edit.
		if(addressInfo == null){
			StorePresenter.getInstance().addAddress("", username, phone, areaArray[0], areaArray[1], areaArray[2], address, this);
		}else {
			StorePresenter.getInstance().addAddress(addressInfo.getId(), username, phone, areaArray[0], areaArray[1], areaArray[2], address, this);
		}
	}

	@Override
	public void onSelectContent(String content) {
		tvArea.setText(content);
	}

	public void doFinish() {
		if (isEdit()) {
			new CommonDialog(this).showGiveupEditAddress().setOnConfirmListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();
				}
			});
		} else {
			finish();
		}
	}

	/**
	 * Reports unsaved changes. For an edit it compares each trimmed field with the loaded address,
	 * but it checks the area only by containment: loaded parts A, B and C still match "A-B-C", or
	 * any text that holds all three. For a new address, any non-empty field counts as a change.
	 */
	public boolean isEdit() {
		String name = etInputName.getText().toString().trim();
		String phone = etInputPhone.getText().toString().trim();
		String area = tvArea.getText().toString().trim();
		String address = etInputAddress.getText().toString().trim();
		if(addressInfo != null){
			if(!name.equals(addressInfo.getUsername())) return true;
			if(!phone.equals(addressInfo.getPhone())) return true;
			if(!area.contains(addressInfo.getProvince()) || !area.contains(addressInfo.getCity()) || !area.contains(addressInfo.getCounty())) return true;
			if(!address.equals(addressInfo.getAddress_name())) return true;
		}else{
			if(!TextUtils.isEmpty(name)) return true;
			if(!TextUtils.isEmpty(phone)) return true;
			if(!TextUtils.isEmpty(area)) return true;
			if(!TextUtils.isEmpty(address)) return true;
		}
		return false;
	}

	@Override
	public void onSuccessed(Object res) {
		if(addressInfo != null){
			showToast("修改成功");
		}else{
			showToast("添加成功");
		}
		// No result data is attached, so the caller learns only that the save went through.
		setResult(RESULT_OK);
		finish();
	}

	protected void hideKeyboard() {
		// Without a focused view there is no window token to hide the keyboard from, so nothing is
		// done.
		if (getCurrentFocus() != null) {
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
