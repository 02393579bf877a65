/*
 * Feeds a RecyclerView of circle posts: each row shows the author, time, an optional topic, text,
 * an image grid and comment, collect, praise and share controls. Clicks open the detail, user,
 * report or share screens, or ask CirclePresenter to collect or praise. The adapter is itself the
 * ICircleOptionViewer those presenter calls answer to, so onCollection, onPraise and onShare find
 * the post by id in circleInfos, change it in place and refresh just that row. It registers with
 * EventBus only when a row or its share button is tapped, and unregisters when a ShareEvent
 * arrives or a CircleDetailInfo without an id arrives.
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

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.common.CommonReportDialog;
import com.share.sharead.common.ShareBean;
import com.share.sharead.common.ShareMenuActivity;
import com.share.sharead.common.eventbean.ShareEvent;
import com.share.sharead.main.circle.bean.CircleCommentInfo;
import com.share.sharead.main.circle.bean.CircleDetailInfo;
import com.share.sharead.main.circle.bean.CircleInfo;
import com.share.sharead.main.circle.iviewer.ICircleOptionViewer;
import com.share.sharead.main.circle.presenter.CirclePresenter;
import com.share.sharead.widget.CircleImageItemDecoration;
import com.share.sharead.widget.NoScrollRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonCircleAdapter extends RecyclerView.Adapter implements ICircleOptionViewer {

    private Context context;
    private List<CircleInfo> circleInfos;

    public CommonCircleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference, so the callbacks below mutate the caller's CircleInfo
     * objects. Returns this for chaining.
     */
    public CommonCircleAdapter setData(List<CircleInfo> circleInfos) {
        this.circleInfos = circleInfos;
        this.notifyDataSetChanged();
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle, parent, false);
        return new CircleViewHoldre(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CircleViewHoldre holdre = (CircleViewHoldre) holder;
        // No null check is needed here: binding only happens for positions below getItemCount,
        // which is 0 while circleInfos is null.
        final CircleInfo circleInfo = circleInfos.get(position);
        Glide.with(context).load(circleInfo.getHead_img()).apply(RequestOptions.circleCropTransform()).into(holdre.ivCover);
        holdre.tvName.setText(circleInfo.getUsername());
        holdre.tvTime.setText(circleInfo.getCreate_time());

        // The topic is wrapped in hashes, so "travel" shows as "#travel#". The view is set to GONE
        // when there is no topic, so a recycled row never keeps an earlier post's topic.
        if (!TextUtils.isEmpty(circleInfo.getTopictitle())) {
            holdre.tvTopictitle.setVisibility(View.VISIBLE);
            holdre.tvTopictitle.setText("#" + circleInfo.getTopictitle() + "#");
        } else {
            holdre.tvTopictitle.setVisibility(View.GONE);
        }

        holdre.tvContent.setText(circleInfo.getValue());
        // A fresh image adapter is set on every bind, so a recycled row shows only this post's
        // images.
        holdre.nsrvImg.setAdapter(new CommonCircleImageAdapter(context, circleInfo.getImages()));
        holdre.tvComment.setText(circleInfo.getComments_count());
        // A flag counts as set only when it equals "1"; "0" or any other value shows the view
        // unselected, and a null flag throws.
        holdre.tvCollect.setSelected(circleInfo.getIf_collection().equals("1"));
        holdre.tvFavor.setSelected(circleInfo.getIf_praise().equals("1"));
        holdre.tvFavor.setText(circleInfo.getPraise_count());
        holdre.tvShare.setText(circleInfo.getShare());

        holdre.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(CircleDetailActivity.getGotoIntent(context, circleInfo.getId()));
                // Registering here lets onDetailChange receive the detail screen's
                // CircleDetailInfo. The isRegistered check avoids registering twice when the user
                // taps more than once.
                if (!EventBus.getDefault().isRegistered(CommonCircleAdapter.this)) {
                    EventBus.getDefault().register(CommonCircleAdapter.this);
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
            public void onClick(View v) {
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
                // The row does not change yet. The presenter answers through onCollection or
                // onError on this adapter.
                CirclePresenter.getInstance().collectionCircle(MyApplication.getInstance().getUserId_2(), circleInfo.getId(), CommonCircleAdapter.this);
            }
        });
        holdre.tvFavor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CirclePresenter.getInstance().praiseCircle(MyApplication.getInstance().getUserId_2(), circleInfo.getId(), CommonCircleAdapter.this);
            }
        });
        holdre.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShareMenuActivity.class);
                ShareBean bean = new ShareBean();
                // The share link carries the post id and the current user id as query parameters.
                bean.setUrl("http://api.circle.example/tiezi?circle_id=" + circleInfo.getId() + "&uid=" + MyApplication.getInstance().getUserId_2());
                // The first image becomes the share picture when the post has any (imgType 1).
                // Otherwise the launcher icon resource is used (imgType 2).
                if (circleInfo.getImages() != null && circleInfo.getImages().size() > 0) {
                    bean.setImgType(1);
                    bean.setImgUrl(circleInfo.getImages().get(0));
                } else {
                    bean.setImgType(2);
                    bean.setImgResource(R.mipmap.ic_launcher);
                }
                bean.setTitle(context.getResources().getString(R.string.app_name));
                bean.setDescription(circleInfo.getValue());
                bean.setObject(circleInfo.getId());
                intent.putExtra(ShareMenuActivity.SHARE_BEAN, bean);
                context.startActivity(intent);
                // Registration lets onPayResult receive the ShareEvent posted after sharing.
                if (!EventBus.getDefault().isRegistered(CommonCircleAdapter.this)) {
                    EventBus.getDefault().register(CommonCircleAdapter.this);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (circleInfos != null) {
            return circleInfos.size();
        }
        return 0;
    }

    @Override
    public void onFavorUser() {

    }

    @Override
    public void onCollection(String id) {
        // The local flag is toggled rather than read back from the server: "1" becomes "0", and
        // anything else becomes "1".
        int index = getIndexFromId(id);
        if (index != -1) {
            CircleInfo info = circleInfos.get(index);
            info.setIf_collection(info.getIf_collection().equals("1") ? "0" : "1");
            notifyItemChanged(index);
        }
    }

    /**
     * Unregisters first, so each registration handles at most one ShareEvent. The event object is
     * cast to a String and passed to shareCircle, which answers through onShare. Any exception
     * from the cast or the call is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(ShareEvent event) {

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (event.object != null) {
            try {
                String resultCode = (String) event.object;
                CirclePresenter.getInstance().shareCircle(resultCode, this);
            } catch (Exception e) {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailChange(CircleDetailInfo info) {

        // A CircleDetailInfo with a null id only ends the subscription and changes no row.
        if (info.getId() == null) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            return;
        }
        // Copies the detail screen's collect and praise flags and its praise, share and comment
        // counts onto the matching list item. Unlike the null-id case, the subscription is kept.
        int index = getIndexFromId(info.getId());
        if (index != -1) {
            CircleInfo circleInfo = circleInfos.get(index);
            circleInfo.setIf_collection(info.getIf_collection());
            circleInfo.setIf_praise(info.getIf_praise());
            circleInfo.setPraise_count(info.getPraise_count());
            circleInfo.setShare(info.getShare());
            circleInfo.setComments_count(info.getComments_count());
            notifyItemChanged(index);
        }
    }

    @Override
    public void onComment(CircleCommentInfo info) {

    }

    @Override
    public void onPraise(String circleId, String praiseCount) {
        // The praise flag is toggled locally, but the count is taken from the presenter's
        // praiseCount.
        int index = getIndexFromId(circleId);
        if (index != -1) {
            CircleInfo circleInfo = circleInfos.get(index);
            if (circleInfo.getIf_praise().equals("1")) {
                circleInfo.setIf_praise("0");
            } else {
                circleInfo.setIf_praise("1");
            }
            circleInfo.setPraise_count(praiseCount);
            notifyItemChanged(index);
        }
    }

    @Override
    public void onShare(String circleId) {

        int index = getIndexFromId(circleId);
        if (index != -1) {
            CircleInfo circleInfo = circleInfos.get(index);
            // The share count is stored as a string, so "7" becomes "8". A count that is not an
            // integer is left as is, but the row is still refreshed.
            try {
                circleInfo.setShare((Integer.valueOf(circleInfo.getShare()) + 1) + "");
            } catch (NumberFormatException e) {

            }
            notifyItemChanged(index);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Error code 300 shows the need-login dialog instead of a toast.
        if (errorCode == 300) {
            MyApplication.getInstance().showNeedLoginDialog(context);
            return;
        }
        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Linear search that returns the first position whose id equals circleId, or -1 when none
     * does. It throws if circleInfos is null or if an item has a null id.
     */
    private int getIndexFromId(String circleId) {
        for (int i = 0; i < circleInfos.size(); i++) {
            CircleInfo info = circleInfos.get(i);
            if (info.getId().equals(circleId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Binds the row's views through ButterKnife and then sets up the image grid. The inner class
     * uses the adapter's context for the layout manager.
     */
    public class CircleViewHoldre extends RecyclerView.ViewHolder {

        ImageView ivCover;
        TextView tvName;
        TextView tvReport;
        TextView tvTime;
        TextView tvContent;
        NoScrollRecyclerView nsrvImg;
        TextView tvComment;
        TextView tvCollect;
        TextView tvFavor;
        TextView tvShare;
        TextView tvTopictitle;

        public CircleViewHoldre(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Images are laid out in a three-column grid. The decoration is added once per holder,
            // so rebinding does not stack spacing.
            nsrvImg.setLayoutManager(new GridLayoutManager(context, 3));
            nsrvImg.addItemDecoration(new CircleImageItemDecoration());
            tvReport.setVisibility(View.VISIBLE);
        }
    }
}
