/*
 * Shows one tab of circle content, where the tab kind comes from the type string set by initData:
 * "0" latest, "1" followed, "2" topics, "3" activities. initView sets up the refresh list, picks
 * the adapter for that type and asks for page 1. getCircleData then sends the matching request to
 * CirclePresenter, which answers through one of the viewer callbacks here. Pull-to-refresh,
 * load-more and a PublishCircleEvent from EventBus each reset or advance pageIndex and call
 * getCircleData again. For the plain list, page 1 replaces circleInfos and later pages append to
 * it before it goes to commonCircleAdapter; topic and activity results replace their adapter's
 * data outright.
 */
package com.share.sharead.main.circle;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseFragment;
import com.share.sharead.main.circle.bean.CircleHuaTiBean;
import com.share.sharead.main.circle.bean.CircleHuoDongBean;
import com.share.sharead.main.circle.bean.CircleInfo;
import com.share.sharead.main.circle.event.PublishCircleEvent;
import com.share.sharead.main.circle.iviewer.ICircleHuaTiListViewer;
import com.share.sharead.main.circle.iviewer.ICircleHuoDongListViewer;
import com.share.sharead.main.circle.iviewer.IGetCircleListViewer;
import com.share.sharead.main.circle.presenter.CirclePresenter;
import com.share.sharead.widget.refreshview.RefreshRecycleView;
import com.share.sharead.widget.refreshview.base.BaseRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 圈子列表的Fragment
 */
public class CircleListFragment extends BaseFragment implements IGetCircleListViewer, ICircleHuaTiListViewer, ICircleHuoDongListViewer,
        BaseRefreshLayout.OnLoadMoreListener, BaseRefreshLayout.OnRefreshListener {
    /**
     * CircleListFragment_ViewBinding assigns these two views from the layout and sets them back to
     * null on unbind, which is why the callbacks check them for null.
     */
    RefreshRecycleView rvCircle;
    RelativeLayout noDataRl;
    private CommonCircleAdapter commonCircleAdapter;
    private CircleHuaTiAdapter huaTiAdapter;
    /**
     * Empty until initData runs. With an empty or unknown value, initView uses the common adapter
     * and getCircleData sends no request at all.
     */
    private String type = "";
    private CircleHuoDongAdapter huoDongAdapter;
    /**
     * Set to 1 the first time initView runs while no user id is present. After that, a guest whose
     * followed tab ("1") runs initView again skips the request.
     */
    private int isOne = 0;
    /**
     * On page 1 this field is replaced by the list the callback received, so later pages append
     * into that same list object.
     */
    private List<CircleInfo> circleInfos = new ArrayList<>();
    private CirclePresenter circlePresenter;
    /**
     * Page numbers start at 1. A refresh, a publish event or a request from initView resets it
     * to 1, and each load-more adds 1.
     */
    private int pageIndex = 1;
    private String oldType;

    public CircleListFragment() {
    }

    /**
     * Registers for PublishCircleEvent here, and onDestroy unregisters, so the registration lasts
     * exactly from create to destroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Must be called before initView, because initView reads type to choose the adapter and the
     * request.
     */
    public void initData(String title) {
        this.type = title;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_circle_list;
    }

    @Override
    public void initView() {
        circlePresenter = CirclePresenter.getInstance();
        rvCircle.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        commonCircleAdapter = new CommonCircleAdapter(getContext());
        huaTiAdapter = new CircleHuaTiAdapter(getActivity());
        huoDongAdapter = new CircleHuoDongAdapter(getActivity());
        rvCircle.setOnRefreshListener(this);
        rvCircle.setOnLoadMoreListener(this);

        // circleInfos is still empty on first creation, so the no-data view shows until
        // onGetCirclelist delivers items.
        if (null != noDataRl && (null != circleInfos && circleInfos.size() == 0)) {
            noDataRl.setVisibility(View.VISIBLE);
        }

        //最新 0  关注 1 话题 2  活动 3 ,
        if ("2".equals(type)) {
            rvCircle.setLoadMoreEnable(false);
            rvCircle.getRecyclerView().setAdapter(huaTiAdapter);
        } else if ("3".equals(type)) {
            rvCircle.setLoadMoreEnable(false);
            rvCircle.getRecyclerView().setAdapter(huoDongAdapter);
        } else {
            rvCircle.getRecyclerView().setAdapter(commonCircleAdapter);
        }

        // An empty user id from getUserId_2 counts as not logged in.
        if (TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
            //未登录状态下，关注列表只在第一次初始化时请求
            if (isOne > 0 && "1".equals(type)) {
                return;
            }
            isOne = 1;
        }
        // Every pass through initView that is not skipped starts again from the first page.
        pageIndex = 1;
        getCircleData();
    }

    /**
     * 发布圈子内容成功，通知更新圈子列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublicCircle(PublishCircleEvent event) {
        Log.i("aaaa", "---收到Event信息，更新最新圈子列表--");
        // Clearing first lets onGetCirclelist show the no-data view if the reloaded first page
        // comes back empty.
        pageIndex = 1;
        if (null != circleInfos)
            circleInfos.clear();
        getCircleData();
    }

    /**
     * 请求数据，type：最新 0  关注 1 话题 2  活动 3
     */
    private void getCircleData() {
        // The latest tab sends the user id and the page as a string with blank filters, the
        // followed tab sends the page as an int, and the topic and activity tabs send only the
        // page. Any other type sends nothing, so the list keeps its current state.
        if ("0".equals(type)) {
            Log.i("aaaa", "请求最新");
            circlePresenter.getCircleList(MyApplication.getInstance().getUserId_2(), "", "", pageIndex + "", "", this);
        } else if ("1".equals(type)) {
            Log.i("aaaa", "请求关注");
            circlePresenter.getFavorCircleList(MyApplication.getInstance().getUserId_2(), pageIndex, this);
        } else if ("2".equals(type)) {
            Log.i("aaaa", "请求话题");
            circlePresenter.getCircleHuaTiList(pageIndex + "", this);
        } else if ("3".equals(type)) {
            Log.i("aaaa", "请求活动");
            circlePresenter.getCircleHuoDongList(pageIndex + "", this);
        }
    }

    @Override
    public void onGetCirclelist(List<CircleInfo> infos) {
        // An empty page stops further loading. The no-data view appears only if nothing is shown
        // yet: an empty page 3 with 20 items on screen disables load-more but leaves those 20
        // items visible.
        if (null == infos || infos.size() == 0) {
            if (null != rvCircle) {
                rvCircle.noMoreData();
                rvCircle.setLoadMoreEnable(false);
            }
            if (null != noDataRl && (null != circleInfos && circleInfos.size() == 0)) {
                noDataRl.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != rvCircle) {
                rvCircle.refreshComplete();
                rvCircle.setLoadMoreEnable(true);
            }
            if (null != noDataRl) {
                noDataRl.setVisibility(View.GONE);
            }
        }
        // Example: a refresh returns 10 items, so circleInfos becomes that list of 10; load-more
        // then returns 10 more for page 2, giving 20. A null result on a later page leaves the
        // list unchanged.
        if (pageIndex == 1) {
            if (null != circleInfos) {
                circleInfos.clear();
            }
            circleInfos = null != infos ? infos : new ArrayList<CircleInfo>();
        } else if (null != infos) {
            circleInfos.addAll(infos);
        }
        if (null != commonCircleAdapter) {
            commonCircleAdapter.setData(circleInfos);
        }
    }

    @Override
    public void onFailHuaTi(String failContent) {
        showListFailure(failContent);
    }

    @Override
    public void onFailHuoDong(String failContent) {
        showListFailure(failContent);
    }

    /**
     * Shared failure path for the topic and activity tabs. It stops the refresh indicator, and it
     * shows the message only while the fragment is attached and the message is not empty.
     */
    private void showListFailure(String failContent) {
        if (null != rvCircle) {
            rvCircle.refreshComplete();
        }
        if (null != getActivity() && !TextUtils.isEmpty(failContent)) {
            showToast(failContent);
        }
    }

    /**
     * Whatever arrives, even null or empty, replaces the topic adapter's data, because this tab
     * does not page.
     */
    @Override
    public void onSuccessHuaTiList(List<CircleHuaTiBean> modules) {
        if (null != rvCircle) {
            rvCircle.refreshComplete();
        }
        if (null == modules || modules.size() == 0) {
            if (null != noDataRl) {
                noDataRl.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != noDataRl) {
                noDataRl.setVisibility(View.GONE);
            }
        }
        if (null != huaTiAdapter) {
            huaTiAdapter.setHuaTiData(modules);
        }
    }

    /**
     * Same handling as the topic tab; the activity adapter's setter is also named setHuaTiData.
     */
    @Override
    public void onSuccessHuoDongList(List<CircleHuoDongBean> modules) {
        if (null != rvCircle) {
            rvCircle.refreshComplete();
        }
        if (null == modules || modules.size() == 0) {
            if (null != noDataRl) {
                noDataRl.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != noDataRl) {
                noDataRl.setVisibility(View.GONE);
            }
        }
        if (null != huoDongAdapter) {
            huoDongAdapter.setHuaTiData(modules);
        }
    }

    /**
     * The list is emptied before the request so that an empty first page can bring up the no-data
     * view.
     */
    @Override
    public void onRefresh() {
        circleInfos.clear();
        pageIndex = 1;
        getCircleData();
    }

    /**
     * Only the common list keeps load-more on. Each call asks for the next page, which
     * onGetCirclelist then appends.
     */
    @Override
    public void onLoadMore() {
        pageIndex++;
        getCircleData();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so that no PublishCircleEvent reaches a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
