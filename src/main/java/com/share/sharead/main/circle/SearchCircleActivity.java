/*
 * Searches posts by keyword and offers tags to browse. onCreate asks for the tag list, which
 * onGetCircleTag shows in a wrapping flex list, and tapping a tag opens CircleAsTagActivity for
 * it. The keyboard's search action sends the trimmed keyword to CirclePresenter.getCircleList and
 * hides the keyboard. onGetCirclelist then shows the results or the empty view and hides the tag
 * panel when something was found, and tapping the input brings the panel back.
 */
package com.share.sharead.main.circle;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.main.circle.bean.CircleInfo;
import com.share.sharead.main.circle.bean.CircleTagInfo;
import com.share.sharead.main.circle.iviewer.IGetCircleListViewer;
import com.share.sharead.main.circle.iviewer.IGetCircleTagViewer;
import com.share.sharead.main.circle.presenter.CirclePresenter;

import java.util.List;

public class SearchCircleActivity extends BaseActivity implements IGetCircleListViewer, IGetCircleTagViewer, CommonCircleTagAdapter.OnItemClickListener {

    EditText etInput;
    TextView tvCancel;
    RelativeLayout vEmpty;
    RecyclerView rvCircle;
    RecyclerView rvTag;
    LinearLayout llTag;
    private CirclePresenter circlePresenter;
    private InputMethodManager imm;//软键盘管理类

    //region life cycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_circle);
        ButterKnife.bind(this);
        circlePresenter = CirclePresenter.getInstance();
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Only IME_ACTION_SEARCH is handled. Other actions return false, so their default handling
        // runs.
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    //搜索功能
                    String keyword = etInput.getText().toString().trim();
                    // An empty keyword shows the input's hint as a toast and sends nothing, but
                    // the action is still consumed.
                    if (TextUtils.isEmpty(keyword)) {
                        //显示提示
                        showToast(etInput.getHint().toString());
                        return true;
                    }
                    //搜索
                    circlePresenter.getCircleList(MyApplication.getInstance().getUserId_2(), keyword, "", "1", "100", SearchCircleActivity.this);
                    imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0); //强制隐藏键盘
                    return true;
                }
                return false;
            }
        });
        rvCircle.setLayoutManager(new LinearLayoutManager(this));

        // Tags are laid out in rows that wrap, with items stretched to the row's height.
        FlexboxLayoutManager manager1 = new FlexboxLayoutManager();
        manager1.setFlexDirection(FlexDirection.ROW);
        manager1.setFlexWrap(FlexWrap.WRAP);
        manager1.setAlignItems(AlignItems.STRETCH);
        rvTag.setLayoutManager(manager1);
        circlePresenter.getCircleTag(this);
    }

    //endregion

    //region init

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    //endregion

    //region listener

    public void onClick(View v) {
        // Called through the bindings for tv_cancel and et_input. Tapping the input shows again
        // the tag panel that a successful search hid.
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.et_input:
                llTag.setVisibility(View.VISIBLE);
                break;
        }
    }

    //endregion

    //region viewer

    @Override
    public void onGetCirclelist(List<CircleInfo> circleInfos) {
        // Null or empty results show the empty view but leave the tag panel as it is, while
        // results hide both. A new adapter is set either way, so earlier results are replaced.
        if (circleInfos == null || circleInfos.isEmpty()) {
            vEmpty.setVisibility(View.VISIBLE);
        } else {
            llTag.setVisibility(View.GONE);
            vEmpty.setVisibility(View.GONE);
        }
        CommonCircleAdapter commonCircleAdapter = new CommonCircleAdapter(this);
        rvCircle.setAdapter(commonCircleAdapter.setData(circleInfos));
    }

    @Override
    public void onGetCircleTag(List<CircleTagInfo> circleTagInfos) {
        // Each call replaces the tag adapter, and the activity itself takes tag taps through
        // onItemClick.
        CommonCircleTagAdapter commonCircleTagAdapter = new CommonCircleTagAdapter(this, circleTagInfos);
        commonCircleTagAdapter.setOnItemClickListener(this);
        rvTag.setAdapter(commonCircleTagAdapter);
    }

    //endregion

    @Override
    public void onItemClick(CircleTagInfo info) {
        // Opens the intent that CircleAsTagActivity builds for the tapped tag.
        startActivity(CircleAsTagActivity.getGotoIntent(this,info));
    }


}
