/*
 * Shows one page of tasks, filtered by award status, task type, sort order, genre and city, in a
 * pull-to-refresh list. initData sends a task-type request and a task-list request, and
 * onRequestSuccessful tells the replies apart by request class: types fill the type filter, the
 * list reply replaces the rows, and a location reply may set the city. The city lives in
 * MyApplication and is shared by every page, and setCity reloads every page whose view exists.
 * Pull-to-refresh, the status-change broadcast, a user-info change, a filter choice and a tap on
 * the empty view all rebuild the list request from the current fields. tgenre must be set through
 * getTgenre before initView, because that is where the adapter takes its copy.
 */
package com.share.sharead.main.task;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseFragment;
import com.share.sharead.common.CommonDialog;
import com.share.sharead.common.TaskListRvAdapter;
import com.share.sharead.common.selectcity.SelectCityActivity;
import com.share.sharead.login.OnUserInfoChangedListener;
import com.share.sharead.main.task.Presenter.TaskPresenter;
import com.share.sharead.main.task.history.HistoryTaskActivity;
import com.share.sharead.model.TaskListModel;
import com.share.sharead.model.TaskModel;
import com.share.sharead.model.TaskTypeModel;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.request.GetLocationRequest;
import com.share.sharead.net.request.GetTaskListRequest;
import com.share.sharead.net.request.GetTaskTypeRequest;
import com.share.sharead.utils.LocationUtils;
import com.share.sharead.widget.refreshview.RefreshRecycleView;
import com.share.sharead.widget.refreshview.base.BaseRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainListFragment extends BaseFragment implements View.OnClickListener, TaskTypeOrSortSelecterPop.OnSelectedlistener, BaseRefreshLayout.OnRefreshListener, OnUserInfoChangedListener {
    private RefreshRecycleView mRvContent;
    private TextView mTvTitle, mTvLeft, mTvRight, mTvAward, mTvType, mTvSort;
    private TaskListRvAdapter mAdapter;
    private List<TaskModel> mTaskLists;
    private List<String> mAwardNames, mTypeNames, mSortNames;
    private TaskTypeOrSortSelecterPop mTypeOrSortSelecter;
    private List<TaskTypeModel> taskTypes;
    public String type = "";
    /**
     * Positions in the award, type and sort name lists. The award position is sent as status and
     * the sort position as xu, and the type position picks an id from taskTypes. Sort starts at 2,
     * the third sort entry.
     */
    private int mAwardIndex = 0, mTypeIndex = 0, mSortIndex = 2;
    private RelativeLayout emptyLayout, mTvAwardid;
    /**
     * Holds "1", "2" or "3". In initView, "2" and "3" hide the award filter row.
     */
    public String tgenre = "1";
    private TaskPresenter taskPresenter;

    /**
     * Set just before the app-details settings screen is opened. onResume clears it.
     */
    private boolean mToSetPermission = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any broadcast with this action reloads the list through mTaskChangeReceiver. onDestroy
        // unregisters it.
        IntentFilter intentFilter = new IntentFilter("com.share.sharead.ACTION_TASK_STATUS_CHANGE");
        getContext().registerReceiver(mTaskChangeReceiver, intentFilter);
        // Paired with the removal in onDestroy.
        MyApplication.getInstance().addOnUserInfoChangedListener(this);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_task_main;
    }


    @Override
    public void initView() {
        mTvLeft = (TextView) mRootView.findViewById(R.id.tv_left);
        mTvRight = (TextView) mRootView.findViewById(R.id.tv_right);
        mTvAwardid = (RelativeLayout) mRootView.findViewById(R.id.tvawardid);
        mTvAward = (TextView) mRootView.findViewById(R.id.tv_award);
        mTvType = (TextView) mRootView.findViewById(R.id.tv_type);
        mTvSort = (TextView) mRootView.findViewById(R.id.tv_sort);
        mRvContent = (RefreshRecycleView) mRootView.findViewById(R.id.rv_content);
        taskPresenter = TaskPresenter.getInstance();
        mRvContent.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        emptyLayout = (RelativeLayout) mRootView.findViewById(R.id.empty_layout);
        emptyLayout.setOnClickListener(this);

        // The adapter copies tgenre only here. A later getTgenre call changes what the requests
        // send, but not the adapter's copy.
        mAdapter = new TaskListRvAdapter(getContext());
        mAdapter.tgenre = this.tgenre;
        // All three branches turn off load-more and listen for pull-to-refresh, so each reply
        // carries the whole list. Only genres "2" and "3" also hide the award row.
        if ("2".equals(tgenre)) {
            mRvContent.getRecyclerView().setAdapter(mAdapter);
            mRvContent.setLoadMoreEnable(false);
            mRvContent.setOnRefreshListener(this);
            mTvAwardid.setVisibility(View.GONE);
        } else if ("3".equals(tgenre)) {
            mRvContent.getRecyclerView().setAdapter(mAdapter);
            mRvContent.setLoadMoreEnable(false);
            mRvContent.setOnRefreshListener(this);
            mTvAwardid.setVisibility(View.GONE);
        } else {
            mRvContent.getRecyclerView().setAdapter(mAdapter);
            mRvContent.setLoadMoreEnable(false);
            mRvContent.setOnRefreshListener(this);
        }
        // tv_type gets its listener only once task types arrive, so its popup never opens with a
        // null name list.
        mTvAward.setOnClickListener(this);
        mTvSort.setOnClickListener(this);
        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        // Only the first page asks, once: the city is kept in MyApplication and is 北京市 until a
        // located city, a city looked up from coordinates, or a picked city replaces it.
        if (MyApplication.getInstance().getLocalCity() == null) {
            MyApplication.getInstance().setLocalCity("北京市");
            requestPermission();
            initLocation();
        }

    }

    /**
     * Acts only when coarse location is denied. When a rationale is due, a dialog sends the user
     * to this app's settings. Otherwise the system asks, with request code 100, and
     * onRequestPermissionsResult handles the answer.
     */
    public void requestPermission() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                CommonDialog commonDialog = new CommonDialog(getContext());
                commonDialog.setMsg("应用需要获取位置权限，请设置打开！");
                commonDialog.setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        // Makes the next onResume relabel the city.
                        mToSetPermission = true;
                        commonDialog.dismiss();
                    }
                });
                commonDialog.show();
            } else {
                requestPermissions(LocationUtils.LOCATION_PERMISSIONS, 100);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return from settings the city always becomes the nationwide label, whatever was
        // chosen there.
        if (mToSetPermission) {
            mToSetPermission = false;
            setCity("全国");
        }
    }

    /**
     * Does nothing without a GPS fix. If the geocoder gives an empty city, the city is kept and
     * the server is asked to resolve the coordinates.
     */
    public void initLocation() {
        Location GPSLocation = LocationUtils.getGPSLocation(getActivity());
        if (GPSLocation != null) {
            String city = LocationUtils.getCity(getActivity(), GPSLocation);
            if (city.isEmpty()) {
                getLocationInfo(GPSLocation);
            } else {
                setCity(city);
            }
        }
    }

    /**
     * Keeps the city in MyApplication and reloads every page that has its view with it.
     */
    private void setCity(String city) {
        MyApplication.getInstance().setLocalCity(city);
        // When detached, only the stored city changes. Each page picks it up on its next list
        // request.
        if (!isAdded()) {
            return;
        }
        // Fragments of this page's own manager, this page included. Pages without a view are
        // skipped, because onRefresh writes to mTvLeft.
        for (Fragment f : getFragmentManager().getFragments()) {
            if (f instanceof MainListFragment && f.getView() != null) ((MainListFragment) f).onRefresh();
        }
    }

    @Override
    public void initData() {
        // Uses views found in initView, so initView must already have run.
        mTaskLists = new ArrayList<>();
        mAwardNames = Arrays.asList(getResources().getStringArray(R.array.task_award));
        // mSortIndex starts at 2, so the task_sort array needs at least three entries.
        mTvAward.setText(mAwardNames.get(mAwardIndex));
        mSortNames = Arrays.asList(getResources().getStringArray(R.array.task_sort));
        mTvSort.setText(mSortNames.get(mSortIndex));
        // 获取任务的分类
        sendRequest(new GetTaskTypeRequest(), TaskTypeModel.class);
        // Sent without waiting for the type reply, so the first list is fetched with the fallback
        // type.
        getTastList();
    }

    /**
     * Stores the value. The pager adapter calls it each time it instantiates this page.
     */
    public void getType(String type) {
        this.type = type;
    }

    /**
     * Stores the value. The pager adapter calls it with this page's genre each time it
     * instantiates the page.
     */
    public void getTgenre(String tgenre) {
        this.tgenre = tgenre;
    }

    /**
     * A refresh is always a full reload. Pull-to-refresh, the broadcast, user-info changes and
     * setCity all come through here.
     */
    @Override
    public void onRefresh() {
        getTastList();
    }

    /**
     * Sends the fix to the server. The GetLocationRequest branch of onRequestSuccessful reads
     * msg.city from the reply.
     */
    public void getLocationInfo(Location location) {
        GetLocationRequest getLocationRequest = new GetLocationRequest();
        getLocationRequest.longitude = location.getLongitude();
        getLocationRequest.latitude = location.getLatitude();
        sendRequest(getLocationRequest, JSONObject.class);
    }

    /**
     * Builds the request from the current filter state and the local city, which the label
     * shows. Nothing is cached between calls.
     */
    private void getTastList() {
        GetTaskListRequest getTaskListRequest = new GetTaskListRequest();
        // The user id comes from MyApplication on every call, so after a user change a reload
        // sends the new id.
        getTaskListRequest.uid = MyApplication.getInstance().getUserId_2();
        // The award position is sent as the status value. For example, picking the second award
        // entry sends status 1.
        getTaskListRequest.status = mAwardIndex;
        // Before the types have loaded, or when none came back, "0" is sent. Otherwise the id at
        // mTypeIndex is sent.
        if (taskTypes == null || taskTypes.isEmpty()) {
            getTaskListRequest.type = "0";
        } else {
            getTaskListRequest.type = taskTypes.get(mTypeIndex).id;
        }
        getTaskListRequest.tgenre = this.tgenre;
        getTaskListRequest.xu = mSortIndex;
        getTaskListRequest.area = MyApplication.getInstance().getLocalCity();
        // Whatever city is sent also becomes the label that opens the city picker.
        mTvLeft.setText(getTaskListRequest.area);
        sendRequest(getTaskListRequest, JSONObject.class);
    }

    /**
     * Registered on the context in onCreate. Every broadcast it receives triggers a full reload.
     */
    BroadcastReceiver mTaskChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onRefresh();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_award:
                // One popup is created lazily and shared by all three filters. The number passed
                // to show (0 award, 1 type, 2 sort) comes back as the type argument of
                // onTypeSelected.
                if (null == mTypeOrSortSelecter) {
                    mTypeOrSortSelecter = new TaskTypeOrSortSelecterPop(getContext(), this);
                }
                mTypeOrSortSelecter.show(v, 0, mAwardNames, mAwardIndex);
                break;
            case R.id.tv_type:
                if (null == mTypeOrSortSelecter) {
                    mTypeOrSortSelecter = new TaskTypeOrSortSelecterPop(getContext(), this);
                }
                mTypeOrSortSelecter.show(v, 1, mTypeNames, mTypeIndex);
                break;
            case R.id.tv_sort:
                if (null == mTypeOrSortSelecter) {
                    mTypeOrSortSelecter = new TaskTypeOrSortSelecterPop(getContext(), this);
                }
                mTypeOrSortSelecter.show(v, 2, mSortNames, mSortIndex);
                break;
            case R.id.tv_left:
                // The chosen city returns under request code 1001 in onActivityResult.
                startActivityForResult(new Intent(getContext(), SelectCityActivity.class), 1001);
                break;
            case R.id.tv_right:
                startActivity(new Intent(getContext(), HistoryTaskActivity.class));
                break;
            // When the list is empty, this layout is all that shows, and tapping it retries the
            // request.
            case R.id.empty_layout:
                getTastList();
                break;
            default:
                break;
        }
    }


    @Override
    public void onRequestSuccessful(BaseRequest baseRequest, BaseResponse baseResponse) {
        // Runs for every reply type, so the refresh spinner stops even when the reply is for types
        // or location.
        mRvContent.refreshComplete();
        if (baseRequest instanceof GetTaskTypeRequest) {
            // Names are rebuilt in the same order as taskTypes, so one position serves both lists.
            // When no types come back, the label keeps its text and tv_type stays without a
            // listener.
            mTypeNames = new ArrayList<>();
            taskTypes = (List<TaskTypeModel>) baseResponse.getContent();
            if (taskTypes != null && taskTypes.size() > 0) {
                for (int i = 0; i < taskTypes.size(); i++) {
                    mTypeNames.add(taskTypes.get(i).name);
                }

                mTvType.setText(mTypeNames.get(mTypeIndex));
                mTvType.setOnClickListener(this);
            }
        }


        // A reply replaces the rows; it never appends. In-progress tasks come first with status 1,
        // then the "whole" tasks with their own status, then completed tasks with status -1. For
        // example, 2 + 3 + 1 entries give 6 rows: the first two have status 1 and the last has -1.
        if (baseRequest instanceof GetTaskListRequest) {
            mTaskLists.clear();
            JSONObject jsonObject = (JSONObject) baseResponse.getContent();
            TaskListModel taskList = new Gson().fromJson(jsonObject.toString(), TaskListModel.class);
            for (int i = 0; i < taskList.getConduct().size(); i++) {
                TaskModel taskModel = taskList.getConduct().get(i);
                // setStatus returns the model, so the result can be added directly.
                mTaskLists.add(taskModel.setStatus(1));
            }
            mTaskLists.addAll(taskList.getWhole());

            for (int i = 0; i < taskList.getComplete().size(); i++) {
                TaskModel taskModel = taskList.getComplete().get(i);
                mTaskLists.add(taskModel.setStatus(-1));
            }
            mAdapter.initData(mTaskLists);
            // With zero rows, the list is hidden and the tappable empty layout is shown instead.
            if (mTaskLists.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                mRvContent.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                mRvContent.setVisibility(View.VISIBLE);
            }
        }

        if (baseRequest instanceof GetLocationRequest) {
            JSONObject jsonObject = (JSONObject) baseResponse.getContent();
            // If "msg" or "city" is missing, the JSONException leaves this empty and the city
            // stays as it was.
            String name = "";
            try {
                name = jsonObject.getJSONObject("msg").getString("city");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!name.isEmpty()) {
                setCity(name);
            }

        }
    }

    // type: 0 奖励, 1 分类, 2 排序
    @Override
    public void onTypeSelected(int type, int index) {
        // Each choice stores the position, updates its label, then reloads the list, even when the
        // same entry is picked again.
        switch (type) {
            case 0:
                mAwardIndex = index;
                mTvAward.setText(mAwardNames.get(index));
                break;
            case 1:
                mTypeIndex = index;
                mTvType.setText(mTypeNames.get(index));
                break;
            case 2:
                mSortIndex = index;
                mTvSort.setText(mSortNames.get(index));
                break;
            default:
                break;
        }
        getTastList();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs initLocation on any answer to request 100 whose first permission matches, granted
        // or not.
        if (requestCode == 100 && permissions.length > 0 && LocationUtils.LOCATION_PERMISSIONS[0].equals(permissions[0])) {
            initLocation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the city picker that carries city_name changes the city. A cancel
        // keeps the current one.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String cityName = data.getStringExtra("city_name");
                if (cityName != null) {
                    //选择城市后刷新列表
                    setCity(cityName);
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations made in onCreate.
        if (mTaskChangeReceiver != null) {
            getContext().unregisterReceiver(mTaskChangeReceiver);
        }
        MyApplication.getInstance().removeUserInfoChangedListener(this);
        super.onDestroy();
    }

    @Override
    public void onUserInfoChange() {
        onRefresh();
    }
}
