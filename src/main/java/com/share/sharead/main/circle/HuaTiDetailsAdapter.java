/*
 * Shows a topic's circle posts in a RecyclerView, binding each post's author, time, topic title,
 * text, image grid and counters. It wires taps to the detail, profile, report, collect, praise and
 * share actions. Collect and praise go through CirclePresenter with this adapter as the callback
 * viewer, so the on* callbacks find the post by id, flip its stored flags and refresh that row.
 * Opening a detail or share screen registers the adapter on the default EventBus; a ShareEvent, or
 * a CircleDetailInfo with a null id, unregisters it.
 */
package com.share.sharead.main.circle;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.common.CommonReportDialog;
import com.share.sharead.common.ShareBean;
import com.share.sharead.common.ShareMenuActivity;
import com.share.sharead.common.eventbean.ShareEvent;
import com.share.sharead.main.circle.bean.CircleCommentInfo;
import com.share.sharead.main.circle.bean.CircleDetailInfo;
import com.share.sharead.main.circle.bean.HuaTiDetailsBean;
import com.share.sharead.main.circle.iviewer.ICircleOptionViewer;
import com.share.sharead.main.circle.presenter.CirclePresenter;
import com.share.sharead.utils.GlideUtils;
import com.share.sharead.widget.CircleImageItemDecoration;
import com.share.sharead.widget.NoScrollRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HuaTiDetailsAdapter extends RecyclerView.Adapter implements ICircleOptionViewer {

    private Context context;
    /**
     * Posts as passed to setData, held by reference and shared by binding, callbacks and
     * getIndexFromId; null before setData, which shows zero rows.
     */
    private List<HuaTiDetailsBean.ListBean> circleInfos;

    public HuaTiDetailsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list and redraws every row; returns the adapter so calls can be chained.
     */
    public HuaTiDetailsAdapter setData(List<HuaTiDetailsBean.ListBean> circleInfos) {
        this.circleInfos = circleInfos;
        notifyDataSetChanged();
        return HuaTiDetailsAdapter.this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle, parent, false);
        return new CircleViewHoldre(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates CircleViewHoldre, so this cast holds.
        CircleViewHoldre holdre = (CircleViewHoldre) holder;
        final HuaTiDetailsBean.ListBean circleInfo = circleInfos.get(position);
        GlideUtils.setImageCircle(circleInfo.getHead_img(), holdre.ivCover);
        // Prefixing with an empty string turns non-String values such as counts into text; a null
        // value shows as the word null.
        holdre.tvName.setText(""+circleInfo.getUsername());
        holdre.tvTime.setText(""+circleInfo.getCreate_time());
        // A title such as abc is shown as #abc#. An empty or null title hides the view, so a
        // recycled row does not keep another post's title.
        if(!TextUtils.isEmpty(circleInfo.getTopictitle())){
            holdre.tvTopictitle.setVisibility(View.VISIBLE);
            holdre.tvTopictitle.setText("#"+circleInfo.getTopictitle()+"#");
        }else {
            holdre.tvTopictitle.setVisibility(View.GONE);
        }
        holdre.tvContent.setText(""+circleInfo.getValue());
        // A new image adapter is made on every bind, while the grid's layout manager and
        // decoration are set once in the holder.
        holdre.nsrvImg.setAdapter(new CommonCircleImageAdapter(context, circleInfo.getImages()));
        holdre.tvComment.setText(""+circleInfo.getComments_count());
        // A flag of "1" means collected or praised and selects the view; any other value leaves it
        // unselected.
        holdre.tvCollect.setSelected(circleInfo.getIf_collection().equals("1"));
        holdre.tvFavor.setSelected(circleInfo.getIf_praise().equals("1"));
        holdre.tvFavor.setText(""+circleInfo.getPraise_count());
        holdre.tvShare.setText(circleInfo.getShare());

        // Registering here lets onDetailChange receive changes made on the detail screen. The
        // isRegistered check matters because EventBus throws if the same subscriber registers
        // twice.
        holdre.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(CircleDetailActivity.getGotoIntent(context, circleInfo.getId()));
                if(!EventBus.getDefault().isRegistered(HuaTiDetailsAdapter.this)){
                    EventBus.getDefault().register(HuaTiDetailsAdapter.this);
                }
            }
        });
        holdre.ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(CircleUserActivity.getGotoIntent(context, circleInfo.getUid()));
            }
        });
        holdre.tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonReportDialog(context, circleInfo.getId()).show();
            }
        });
        holdre.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(CircleDetailActivity.getGotoIntent(context, circleInfo.getId(), true));
            }
        });
        holdre.tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row changes only when the presenter calls back onCollection, onPraise or
                // onError on this adapter, not at the moment of the tap.
                CirclePresenter.getInstance().collectionCircle(MyApplication.getInstance().getUserId_2(), circleInfo.getId(), HuaTiDetailsAdapter.this);
            }
        });
        holdre.tvFavor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CirclePresenter.getInstance().praiseCircle(MyApplication.getInstance().getUserId_2(), circleInfo.getId(), HuaTiDetailsAdapter.this);
            }
        });
        holdre.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShareMenuActivity.class);
                ShareBean shareBean = new ShareBean();
                // The share link carries both the post id and the current user's id.
                shareBean.setUrl("http://api.circle-share.example/tiezi?circle_id=" + circleInfo.getId()+ "&uid=" + MyApplication.getInstance().getUserId_2());
                // The post's first image becomes the share picture; a post with no images uses the
                // launcher icon instead.
                if(circleInfo.getImages() != null && circleInfo.getImages().size() > 0){
                    shareBean.setImgType(1);
                    shareBean.setImgUrl(circleInfo.getImages().get(0));
                }else {
                    shareBean.setImgType(2);
                    shareBean.setImgResource(R.mipmap.ic_launcher);
                }
                shareBean.setTitle(context.getResources().getString(R.string.app_name));
                shareBean.setDescription(circleInfo.getValue());
                // The post id travels as the share object and comes back in ShareEvent, so
                // onPayResult knows which post to report.
                shareBean.setObject(circleInfo.getId());
                intent.putExtra(ShareMenuActivity.SHARE_BEAN, shareBean);
                context.startActivity(intent);
                if(!EventBus.getDefault().isRegistered(HuaTiDetailsAdapter.this)){
                    EventBus.getDefault().register(HuaTiDetailsAdapter.this);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return circleInfos != null ? circleInfos.size() : 0;
    }

    @Override
    public void onComment(CircleCommentInfo commentInfo) {

    }

    @Override
    public void onCollection(String circleId) {
        // For example, a post whose flag is "1" becomes "0" and shows unselected after the
        // refresh. A result of -1 means the post is no longer in the list, so the callback is
        // ignored.
        int position = getIndexFromId(circleId);
        if(position != -1){
            HuaTiDetailsBean.ListBean circleInfo = circleInfos.get(position);
            circleInfo.setIf_collection(circleInfo.getIf_collection().equals("1") ? "0" : "1");
            notifyItemChanged(position);
        }
    }

    @Override
    public void onPraise(String circleId, String praiseCount) {
        int position = getIndexFromId(circleId);
        if(position != -1){
            HuaTiDetailsBean.ListBean circleInfo = circleInfos.get(position);
            if(circleInfo.getIf_praise().equals("1")){
                circleInfo.setIf_praise("0");
            }else {
                circleInfo.setIf_praise("1");
            }
            // The count comes from the presenter's result rather than being incremented or
            // decremented here.
            circleInfo.setPraise_count(praiseCount);
            notifyItemChanged(position);
        }
    }

    @Override
    public void onFavorUser() {

    }

    @Override
    public void onShare(String circleId) {
        int position = getIndexFromId(circleId);
        if(position != -1){
            HuaTiDetailsBean.ListBean circleInfo = circleInfos.get(position);
            notifyItemChanged(position);
        }
    }

    @Override
    public void onError(int code, String msg) {
        // 300 未登录
        if(code == 300){
            MyApplication.getInstance().showNeedLoginDialog(context);
        }else {
            // Any other code shows the message as a short toast.
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Linear search by post id that returns the first match, or -1 if none matches. Each post's id
     * must be non-null because equals is called on it.
     */
    private int getIndexFromId(String id){
        for(int i = 0; i < circleInfos.size(); i++){
            if(circleInfos.get(i).getId().equals(id)){
                return i;
            }
        }
        return -1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(ShareEvent shareEvent) {
        // Unregistering first means one share event triggers one shareCircle call; the next share
        // tap registers again.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        if(shareEvent.object != null){
            try {
                // The object is cast to String, the post id set when sharing began. Any exception
                // from the cast or the call is ignored, so no error reaches the user.
                CirclePresenter.getInstance().shareCircle((String) shareEvent.object, this);
            }catch (Exception e){

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailChange(CircleDetailInfo circleDetailInfo) {

        // A null id only signals that listening should stop; no row is touched.
        if(circleDetailInfo.getId() == null){
            if(EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().unregister(this);
            }
            return;
        }
        int position = getIndexFromId(circleDetailInfo.getId());
        if(position != -1){
            HuaTiDetailsBean.ListBean circleInfo = circleInfos.get(position);
            // Copies the detail screen's latest collect and praise flags and counts onto the row.
            // The adapter stays registered, so later changes are also applied.
            circleInfo.setIf_collection(circleDetailInfo.getIf_collection());
            circleInfo.setIf_praise(circleDetailInfo.getIf_praise());
            circleInfo.setPraise_count(circleDetailInfo.getPraise_count());
            circleInfo.setComments_count(circleDetailInfo.getComments_count());
            notifyItemChanged(position);
        }
    }

    /**
     * Holds one item_circle row; ButterKnife.bind in the constructor fills the annotated fields.
     */
    public class CircleViewHoldre extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_report)
        TextView tvReport;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.nsrv_img)
        NoScrollRecyclerView nsrvImg;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_collect)
        TextView tvCollect;
        @BindView(R.id.tv_favor)
        TextView tvFavor;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.tv_topictitle)
        TextView tvTopictitle;

        public CircleViewHoldre(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Images are laid out in three columns, set up once per holder rather than on every
            // bind.
            nsrvImg.setLayoutManager(new GridLayoutManager(context, 3));
            nsrvImg.addItemDecoration(new CircleImageItemDecoration());
            // The report action is always made visible for rows in this list.
            tvReport.setVisibility(View.VISIBLE);
        }
    }
}
