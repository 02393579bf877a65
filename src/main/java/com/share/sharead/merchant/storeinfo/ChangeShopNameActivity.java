/*
 * Lets the merchant edit the shop name and submit it for review. initView reads the current name
 * from the "store_name" extra and prefills the field. Submitting compares the trimmed input with
 * that name and sends a changed, non-blank name through StorePresenter, keyed by the store id kept
 * in SPUtils. The presenter then calls back changeShopName, which closes the screen.
 */
package com.share.sharead.merchant.storeinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.merchant.presenter.StorePresenter;
import com.share.sharead.merchant.storeviewer.IChangeShopNameViewer;
import com.share.sharead.utils.SPUtils;

public class ChangeShopNameActivity extends BaseActivity implements IChangeShopNameViewer {

    TextView tvLeft;
    TextView tvTitle;
    TextView tvRight;
    EditText shopNameEt;
    RelativeLayout changeSubmitRl;

    private StorePresenter presenter;
    /**
     * The name as it was on entry, used in onClick to detect an unchanged submit.
     */
    private String store_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_shop_name);
        ButterKnife.bind(this);
        initView();
    }


    /**
     * The intent must carry extras, since getExtras() is used without a check.
     */
    public void initView() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("修改店铺名称");
        tvRight.setVisibility(View.GONE);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        store_name = bundle.getString("store_name");
        if (!TextUtils.isEmpty(store_name)) {
            shopNameEt.setText(store_name);
        }
        presenter = StorePresenter.getInstance();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.change_submit_rl:
                // Only the checks trim; the request sends s as typed.
                String s = shopNameEt.getText().toString();
                // Compares the original name with the trimmed input, so "Cafe" against " Cafe "
                // counts as unchanged and is rejected with a toast.
                if (store_name.equals(s.trim())) {
                    showToast("请修改后提交");
                    return;
                }
                // A blank or all-space name is dropped with no message, and the screen stays open.
                if (!TextUtils.isEmpty(s.trim())) {
                    showLoadingView();
                    // The store id comes from SPUtils under "store_id", with "" as the default
                    // when nothing is stored.
                    presenter.changeShopName(SPUtils.getInstance(this).getValue("store_id", ""), s, this);
                }
                break;
        }
    }

    @Override
    public void changeShopName(String code) {
        hideLoadingView();
        showToast("请等待审核结果");
        finish();
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

}
