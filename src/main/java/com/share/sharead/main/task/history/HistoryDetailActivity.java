/*
 * Shows the details of one history task. onCreate reads the "rid" extra, sets up a horizontal tag
 * list and an image grid, then asks HistoryTaskPresenter for the detail using the user id and that
 * rid. The presenter answers through getDetailSuccess, which fills the header views from the
 * details block, fills the statistics from the statistics block and swaps in the image list. Both
 * inner adapters read the activity's tagList and list fields directly, so each field must be
 * reassigned before its adapter is set or notified.
 */
package com.share.sharead.main.task.history;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.main.task.Presenter.HistoryTaskPresenter;
import com.share.sharead.main.task.history.bean.HistoryDetailBean;
import com.share.sharead.main.task.view.IHistoryTaskDetailViewer;
import com.share.sharead.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryDetailActivity extends BaseActivity implements IHistoryTaskDetailViewer{

    TextView tvLeft;
    TextView tvTitle;
    ImageView detailPicture;
    ImageView detailThum;
    TextView detailTitle;
    RecyclerView tagRv;
    TextView detailEndTime;
    TextView detailPrice;
    TextView detailCheckTime;
    TextView detailTaskNum;
    TextView detailActive;
    TextView detailCompleteTime;
    TextView detailIpNum;
    TextView detailContet;
    GridView detailRv;
    ScrollView scrollView;

    private List<String> tagList;
    private List<HistoryDetailBean.Img> list;
    private DetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_detail);
        // Must run after setContentView and before any view field is touched, since it fills the
        // fields through HistoryDetailActivity_ViewBinding.
        ButterKnife.bind(this);
        tvTitle.setText("任务详情");
        // Passed unchanged to the presenter below; nothing here checks it for null.
        final String id = getIntent().getStringExtra("rid");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRv.setLayoutManager(manager);
        tagList = new ArrayList<>();
        // Starts empty because DetailAdapter.getCount calls list.size() without a null check, and
        // the grid asks for the count before the response arrives.
        list = new ArrayList<>();

        adapter = new DetailAdapter();
        detailRv.setAdapter(adapter);

        //处理scrollView与GridView的滑动事件冲突
        detailRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On every touch in the grid, the parent ScrollView is told not to intercept, so
                // the grid keeps its own scroll gesture. Returning false leaves the event to the
                // grid's normal handling.
                scrollView.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        //获取历史任务详情
        showLoadingView();
        HistoryTaskPresenter.getInstance().getHistoryTaskDetail(
                MyApplication.getInstance().getUserId_2(), id, this);
    }

    /**
     * Bound to tv_left by the view binding and closes the screen.
     */
    public void OnClick(View view) {
        finish();
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    @Override
    public void getDetailSuccess(HistoryDetailBean bean) {
        //获取历史任务详情回调
        hideLoadingView();
        // Details, statistics and images are each guarded separately, so a response can fill any
        // subset of the screen.
        if (bean.getDetails() != null) {
            //图片
            GlideUtils.setImages(bean.getDetails().getCover(), detailPicture);
            GlideUtils.setImageFillet(5, bean.getDetails().getThumbnail(), detailThum);
            //标题
            detailTitle.setText(bean.getDetails().getName());
            //内容
            if (bean.getDetails().getContent() != null) {
                detailContet.setText(Html.fromHtml(bean.getDetails().getContent()));
            }
            detailEndTime.setText("结束时间：" + bean.getDetails().getEnd_time());
            // examine_time is shown as a number of days.
            detailCheckTime.setText("审核时间：" + bean.getDetails().getExamine_time() + "天");
            //价格
            if (bean.getDetails().getType() != null) {
                // A type of "1" selects the first currency label and any other non-null value
                // selects the second. A null type leaves the price text as it was.
                detailPrice.setText(bean.getDetails().getType().equals("1") ? "金币" : "钻石");

            }
            //标签
            if (bean.getDetails().getLabel() != null) {
                tagList = bean.getDetails().getLabel();
                // The adapter is created only after tagList is replaced, because it reads the
                // activity field each time it binds or counts.
                tagRv.setAdapter(new DetailTagAdapter());
            }
            detailTaskNum.setText(bean.getDetails().getTasknum());

        }
        if (bean.getStatistics() != null) {
            // This block runs after the details block, so when statistics are present their count
            // replaces the one set from getTasknum.
            detailTaskNum.setText(bean.getStatistics().getNum());
            detailActive.setText(bean.getStatistics().getPv());
            detailCompleteTime.setText(bean.getStatistics().getDate() + "分钟");
            detailIpNum.setText(bean.getStatistics().getIpnum());
        }

        if (bean.getImg() != null) {
            list = bean.getImg();
            // The adapter reads the list field on every call, so notifying after the reassignment
            // is enough for the grid to show the new images.
            adapter.notifyDataSetChanged();
        }

    }

    public class DetailTagAdapter extends RecyclerView.Adapter<DetailTagHolder> {

        @Override
        public DetailTagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(HistoryDetailActivity.this)
                    .inflate(R.layout.item_detail_tag, parent, false);
            return new DetailTagHolder(view);
        }

        @Override
        public void onBindViewHolder(DetailTagHolder holder, int position) {
            holder.detailTag.setText(tagList.get(position));
        }

        @Override
        public int getItemCount() {
            if (tagList != null) {
                return tagList.size();
            }
            return 0;
        }
    }

    public class DetailTagHolder extends RecyclerView.ViewHolder {
        TextView detailTag;

        public DetailTagHolder(View itemView) {
            super(itemView);
            detailTag = (TextView) itemView.findViewById(R.id.item_detail_tag);
        }
    }

    public class DetailAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            DetailHolder detailHolder;
            // A new row inflates the layout and caches its two views in a DetailHolder stored as
            // the view's tag. A recycled row reuses that tag, so only the image and name are
            // rebound.
            if (convertView == null) {
                detailHolder = new DetailHolder();
                convertView = LayoutInflater.from(HistoryDetailActivity.this)
                        .inflate(R.layout.item_histor_detail, parent, false);
                detailHolder.itemPic = (ImageView) convertView.findViewById(R.id.item_pic);
                detailHolder.itemName = (TextView) convertView.findViewById(R.id.item_name);

                convertView.setTag(detailHolder);
            }else {
                detailHolder = (DetailHolder) convertView.getTag();
            }
            //推文图片
            GlideUtils.setImages(list.get(position).getPhotourl(), detailHolder.itemPic);
            //推文内容
            detailHolder.itemName.setText(list.get(position).getName());

            return convertView;
        }
    }

    /**
     * Plain holder for one grid row's views. It is kept as the row view's tag.
     */
    public class DetailHolder {
        private ImageView itemPic;
        private TextView itemName;
    }
}
