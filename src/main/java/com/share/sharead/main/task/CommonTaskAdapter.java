/*
 * Shows a list of circle posts in a RecyclerView and acts as the callback target for
 * CirclePresenter's collect, praise and share requests. Each row shows author, time, an optional
 * topic, text, an image grid and counters. Taps open the detail, user or share screens, show a
 * report dialog, or call the presenter with this adapter as viewer. Presenter callbacks and
 * EventBus events find the post by id through getIndexFromId, change that CircleInfo in place and
 * refresh only its row. The adapter registers itself on the default EventBus when detail or share
 * is opened, and unregisters on a ShareEvent or on a CircleDetailInfo without an id.
 */
package com.share.sharead.main.task;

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
import com.share.sharead.main.circle.CircleDetailActivity;
import com.share.sharead.main.circle.CircleUserActivity;
import com.share.sharead.main.circle.CommonCircleImageAdapter;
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

public class CommonTaskAdapter extends RecyclerView.Adapter implements ICircleOptionViewer {

    private Context context;
    /**
     * Held by reference, not copied: the callbacks below change its elements and depend on list
     * indices matching adapter positions. It is null until setData is called, and getItemCount
     * treats that as empty.
     */
    private List<CircleInfo> circleInfos;

    public CommonTaskAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list and redraws every row; returns this for chaining.
     */
    public CommonTaskAdapter setData(List<CircleInfo> circleInfos) {
        this.circleInfos = circleInfos;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle, parent, false);
        CircleViewHoldre holdre = new CircleViewHoldre(view);
        return holdre;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CircleViewHoldre holdre = (CircleViewHoldre) holder;
        // circleInfo is captured by the click listeners below. Since this runs on every bind and
        // setOnClickListener replaces the previous listener, a recycled holder always acts on the
        // post it currently shows.
        CircleInfo circleInfo = circleInfos.get(position);
        Glide.with(context)
                .load(circleInfo.getHead_img()).apply(RequestOptions.circleCropTransform())
                .into(holdre.ivCover);
        holdre.tvName.setText(circleInfo.getUsername());
        holdre.tvTime.setText(circleInfo.getCreate_time());
        //标题为空不显示
        if (!TextUtils.isEmpty(circleInfo.getTopictitle())) {
            holdre.tvTopictitle.setVisibility(View.VISIBLE);
            // A topic "news" is shown as "#news#".
            holdre.tvTopictitle.setText("#" + circleInfo.getTopictitle() + "#");
        } else {
            // GONE must be set explicitly because a recycled holder may still be VISIBLE from an
            // earlier post.
            holdre.tvTopictitle.setVisibility(View.GONE);
        }
        holdre.tvContent.setText(circleInfo.getValue());
        // A new image adapter is created on each bind; the grid's layout manager and decoration
        // are set only once, in the holder's constructor.
        CommonCircleImageAdapter adapter = new CommonCircleImageAdapter(context, circleInfo.getImages());
        holdre.nsrvImg.setAdapter(adapter);
        holdre.tvComment.setText(circleInfo.getComments_count());
        // Selected state drives the collected and praised look; only the value "1" counts as set.
        holdre.tvCollect.setSelected(circleInfo.getIf_collection().equals("1"));
        holdre.tvFavor.setSelected(circleInfo.getIf_praise().equals("1"));
        holdre.tvFavor.setText(circleInfo.getPraise_count());
        holdre.tvShare.setText(circleInfo.getShare());
        holdre.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(CircleDetailActivity.getGotoIntent(context, circleInfo.getId()));
                // Registering here lets a CircleDetailInfo posted on the default bus reach
                // onDetailChange. The isRegistered check prevents a second registration, which
                // EventBus rejects.
                if (!EventBus.getDefault().isRegistered(CommonTaskAdapter.this)) {
                    EventBus.getDefault().register(CommonTaskAdapter.this);
                }
            }
        });
        holdre.ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
                // Opens the same screen as a row tap, but passes the extra flag and does not
                // register for events.
                context.startActivity(CircleDetailActivity.getGotoIntent(context, circleInfo.getId(), true));
            }
        });
        holdre.tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back through onCollection, or through onError.
                CirclePresenter.getInstance().collectionCircle(MyApplication.getInstance().getUserId_2(), circleInfo.getId(), CommonTaskAdapter.this);
            }
        });
        holdre.tvFavor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back through onPraise with the new count, or through onError.
                CirclePresenter.getInstance().praiseCircle(MyApplication.getInstance().getUserId_2(), circleInfo.getId(), CommonTaskAdapter.this);
            }
        });
        holdre.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShareMenuActivity.class);
                ShareBean bean = new ShareBean();
                // The shared link carries the post id and the current user id.
                bean.setUrl("http://api.circle-share.example/tiezi?circle_id=" + circleInfo.getId() + "&uid=" + MyApplication.getInstance().getUserId_2());
                // The first image is used as the share thumbnail when the post has one; otherwise
                // the launcher icon is used with image type 2.
                if (circleInfo.getImages() != null && circleInfo.getImages().size() > 0) {
                    bean.setImgType(1);
                    bean.setImgUrl(circleInfo.getImages().get(0));
                } else {
                    bean.setImgType(2);
                    bean.setImgResource(R.mipmap.ic_launcher);
                }
                bean.setTitle(context.getResources().getString(R.string.app_name));
                bean.setDescription(circleInfo.getValue());
                //用于回调share
                bean.setObject(circleInfo.getId());
                intent.putExtra(ShareMenuActivity.SHARE_BEAN, bean);
                context.startActivity(intent);
                // Registration lets onPayResult receive the ShareEvent, whose object carries the
                // post id set above.
                if (!EventBus.getDefault().isRegistered(CommonTaskAdapter.this)) {
                    EventBus.getDefault().register(CommonTaskAdapter.this);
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

    /**
     * Left empty; this list shows only the comment count, which is refreshed through
     * onDetailChange.
     */
    @Override
    public void onComment(CircleCommentInfo commentInfo) {
    }

    @Override
    public void onCollection(String circleId) {
        int index = getIndexFromId(circleId);
        if (index != -1) {
            CircleInfo info = circleInfos.get(index);
            // Toggles locally instead of using a server value: "1" becomes "0", and any other
            // value becomes "1".
            info.setIf_collection(info.getIf_collection().equals("1") ? "0" : "1");
            notifyItemChanged(index);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(ShareEvent event) {
        // Unregisters first, so one ShareEvent ends this registration; the count is then raised
        // through shareCircle and onShare.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // object should be the post id set through setObject. A value that is not a String makes
        // the cast throw, and that exception is caught and ignored.
        if (event.object != null) {
            try {
                CirclePresenter.getInstance().shareCircle((String) event.object, this);
            } catch (Exception e) {
                //object转载失败
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailChange(CircleDetailInfo detailInfo) {
        // A detail event without an id only ends the registration. Events that carry an id leave
        // the adapter registered.
        if (detailInfo.getId() == null) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            return;
        }
        // Copies the flags and counts from the detail screen onto the list item, so the row
        // matches what was changed there.
        int index = getIndexFromId(detailInfo.getId());
        if (index != -1) {
            CircleInfo info = circleInfos.get(index);
            info.setIf_collection(detailInfo.getIf_collection());
            info.setIf_praise(detailInfo.getIf_praise());
            info.setPraise_count(detailInfo.getPraise_count());
            info.setShare(detailInfo.getShare());
            info.setComments_count(detailInfo.getComments_count());
            notifyItemChanged(index);
        }
    }

    @Override
    public void onFavorUser() {
    }

    @Override
    public void onPraise(String circleId, String praiseCount) {
        int index = getIndexFromId(circleId);
        if (index != -1) {
            CircleInfo info = circleInfos.get(index);
            // Flips the praise flag locally but takes the count from the server. For example, a
            // praised post with praiseCount "12" becomes unpraised and shows "12".
            if (info.getIf_praise().equals("1")) {
                info.setIf_praise("0");
            } else {
                info.setIf_praise("1");
            }
            info.setPraise_count(praiseCount);
            notifyItemChanged(index);
        }
    }

    @Override
    public void onShare(String circleId) {
        int index = getIndexFromId(circleId);
        if (index != -1) {
            CircleInfo info = circleInfos.get(index);
            try {
                // Adds one to the stored count, so "4" becomes "5". A non-numeric count is left as
                // it was, but the row is still refreshed.
                info.setShare(Integer.valueOf(info.getShare()) + 1 + "");
            } catch (NumberFormatException e) {
            }
            notifyItemChanged(index);
        }
    }

    @Override
    public void onError(int code, String msg) {
        // 300: login required
        if (code == 300) {
            MyApplication.getInstance().showNeedLoginDialog(context);
        } else {
            // Any other error shows the server's message as a short toast.
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Linear search by id. It returns the position of the first match, or -1 when the post is not
     * in the list, and every caller checks for -1 before touching the list.
     */
    private int getIndexFromId(String circleId) {
        for (int i = 0; i < circleInfos.size(); i++) {
            if (circleInfos.get(i).getId().equals(circleId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Declared as an inner class so its constructor can use the adapter's context.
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
            // Fills the fields through the generated binding class; this must happen before the
            // lines below use nsrvImg and tvReport.
            ButterKnife.bind(this, itemView);
            // Images are laid out three per row.
            nsrvImg.setLayoutManager(new GridLayoutManager(context, 3));
            nsrvImg.addItemDecoration(new CircleImageItemDecoration());
            tvReport.setVisibility(View.VISIBLE);
        }
    }
}
