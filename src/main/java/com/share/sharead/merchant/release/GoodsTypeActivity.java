/*
 * Lets the user pick a product category from a list and hands the choice back to the screen that
 * started it for a result. onCreate builds an empty list, shows a loading view and asks
 * GoodsPresenter for the categories. The callback getGoodsTypeList fills two parallel collections,
 * the beans and their display names. A tap reads the bean at the tapped position, returns its name
 * and id, and finishes.
 */
package com.share.sharead.merchant.release;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.merchant.bean.GoodsTypeBean;
import com.share.sharead.merchant.goodsviewer.GoodsTypeListViewer;
import com.share.sharead.merchant.presenter.GoodsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品类别选择，选中后返回 "name" 和 "typeId"
 */
public class GoodsTypeActivity extends BaseActivity implements GoodsTypeListViewer {

    /**
     * Kept in the same order as the adapter's names, so one list position indexes both.
     */
    private List<GoodsTypeBean> typeList = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_type);
        ((TextView) findViewById(R.id.tv_title)).setText("商品类别");
        findViewById(R.id.tv_right).setVisibility(View.GONE);
        findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED and no extras.
                finish();
            }
        });
        ListView lvGoodsType = (ListView) findViewById(R.id.lv_goods_type);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvGoodsType.setAdapter(adapter);
        lvGoodsType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The position maps straight into typeList because both collections are filled in
                // one loop. If they ever fell out of step, the wrong name and id would be
                // returned.
                bundle.putString("name", typeList.get(position).getName());
                bundle.putString("typeId", typeList.get(position).getId());
                setResult(RESULT_OK, new Intent().putExtras(bundle));
                finish();
            }
        });
        showLoadingView();
        GoodsPresenter.getInstance().getGoodsType(this);
    }

    @Override
    public void getGoodsTypeList(List<GoodsTypeBean> typeBeanList) {
        hideLoadingView();
        // Both collections are cleared first, so a repeated callback replaces the rows instead of
        // appending to them. A null list leaves the screen empty.
        typeList.clear();
        adapter.clear();
        if (typeBeanList != null) {
            typeList.addAll(typeBeanList);
            for (GoodsTypeBean bean : typeBeanList) {
                adapter.add(bean.getName());
            }
        }
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }
}
