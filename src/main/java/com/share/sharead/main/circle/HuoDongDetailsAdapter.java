/*
 * Shows activity-detail posts in a RecyclerView list and turns row taps into navigation,
 * reporting, collect, praise and share actions. setData replaces the backing list, and
 * onBindViewHolder fills a CircleViewHoldre from one ListBean and attaches its click listeners.
 * The presenter answers through the ICircleOptionViewer callbacks, which find the row by post id,
 * change the bean in place and rebind only that row. Opening a post or the share menu registers
 * the adapter with the default EventBus. A ShareEvent, or a CircleDetailInfo whose id is null,
 * unregisters it, while a CircleDetailInfo with an id copies its counts and flags onto the
 * matching row.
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

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.common.CommonReportDialog;
import com.share.sharead.common.ShareBean;
import com.share.sharead.common.ShareMenuActivity;
import com.share.sharead.common.eventbean.ShareEvent;
import com.share.sharead.main.circle.bean.CircleCommentInfo;
import com.share.sharead.main.circle.bean.CircleDetailInfo;
import com.share.sharead.main.circle.bean.HuoDongDetailsBean;
import com.share.sharead.main.circle.iviewer.ICircleOptionViewer;
import com.share.sharead.main.circle.presenter.CirclePresenter;
import com.share.sharead.utils.GlideUtils;
import com.share.sharead.widget.CircleImageItemDecoration;
import com.share.sharead.widget.NoScrollRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HuoDongDetailsAdapter extends RecyclerView.Adapter implements ICircleOptionViewer {
    private Context context;
    /**
     * Held by reference, not copied, and the callbacks below change its beans. It stays null until
     * setData runs, which getItemCount treats as an empty list.
     */
    private List<HuoDongDetailsBean.ListBean> circleInfos;

    public HuoDongDetailsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns this so construction and data can be chained, and notifyDataSetChanged rebinds every
     * visible row from the new list.
     */
    public HuoDongDetailsAdapter setData(List<HuoDongDetailsBean.ListBean> circleInfos) {
        this.circleInfos = circleInfos;
        notifyDataSetChanged();
        return this;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same item layout, so viewType is ignored.
        return new CircleViewHoldre(LayoutInflater.from(context).inflate(R.layout.item_circle, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CircleViewHoldre circleViewHoldre = (CircleViewHoldre) holder;
        // All the listeners below capture this bean as final, so each click acts on the post bound
        // at this moment. A recycled holder gets new listeners on its next bind.
        final HuoDongDetailsBean.ListBean circleInfo = circleInfos.get(position);
        GlideUtils.setImageCircle(circleInfo.getHead_img(), circleViewHoldre.ivCover);
        circleViewHoldre.tvName.setText(circleInfo.getUsername() + "");
        circleViewHoldre.tvTime.setText(circleInfo.getCreate_time() + "");
        // The topic line is hidden rather than shown empty. For a topic "Run" it reads "#Run#".
        if (!TextUtils.isEmpty(circleInfo.getTopictitle())) {
            circleViewHoldre.tvTopictitle.setVisibility(View.VISIBLE);
            circleViewHoldre.tvTopictitle.setText("#" + circleInfo.getTopictitle() + "#");
        } else {
            circleViewHoldre.tvTopictitle.setVisibility(View.GONE);
        }
        circleViewHoldre.tvContent.setText(circleInfo.getValue()+"");
        // A new image adapter is built on every bind, while the holder's 3-column grid and
        // decoration were set once in its constructor.
        circleViewHoldre.nsrvImg.setAdapter(new CommonCircleImageAdapter(context, circleInfo.getImages()));
        circleViewHoldre.tvComment.setText(circleInfo.getComments_count()+"");
        // Flags are strings: only "1" selects the view, and any other value, null included, leaves
        // it unselected.
        circleViewHoldre.tvCollect.setSelected("1".equals(circleInfo.getIf_collection()));
        circleViewHoldre.tvFavor.setSelected("1".equals(circleInfo.getIf_praise()));
        circleViewHoldre.tvFavor.setText(circleInfo.getPraise_count()+"");
        circleViewHoldre.tvShare.setText(circleInfo.getShare());
        // 点击事件
        circleViewHoldre.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(CircleDetailActivity.getGotoIntent(context, circleInfo.getId()));
                // Registration waits for the detail screen to post back a CircleDetailInfo. The
                // isRegistered check keeps repeated taps from registering twice, which EventBus
                // rejects with an exception.
                if (!EventBus.getDefault().isRegistered(HuoDongDetailsAdapter.this)) {
                    EventBus.getDefault().register(HuoDongDetailsAdapter.this);
                }
            }
        });
        circleViewHoldre.ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(CircleUserActivity.getGotoIntent(context, circleInfo.getUid()));
            }
        });
        circleViewHoldre.tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonReportDialog(context, circleInfo.getId()).show();
            }
        });
        circleViewHoldre.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(CircleDetailActivity.getGotoIntent(context, circleInfo.getId(), true));
            }
        });
        circleViewHoldre.tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter reports back through onCollection or onError on this adapter, and
                // the row does not change until then.
                CirclePresenter.getInstance().collectionCircle(MyApplication.getInstance().getUserId_2(), circleInfo.getId(), HuoDongDetailsAdapter.this);
            }
        });
        circleViewHoldre.tvFavor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CirclePresenter.getInstance().praiseCircle(MyApplication.getInstance().getUserId_2(), circleInfo.getId(), HuoDongDetailsAdapter.this);
            }
        });
        circleViewHoldre.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShareMenuActivity.class);
                ShareBean shareBean = new ShareBean();
                shareBean.setUrl("http://api.circle.example/tiezi?circle_id=" + circleInfo.getId() +"&uid="+ MyApplication.getInstance().getUserId_2());
                // With images, the first one is shared by URL as type 1; for example, images
                // [a.jpg, b.jpg] share a.jpg. Without images, type 2 falls back to the launcher
                // icon resource.
                if (circleInfo.getImages() != null && circleInfo.getImages().size() > 0) {
                    shareBean.setImgType(1);
                    shareBean.setImgUrl(circleInfo.getImages().get(0));
                } else {
                    shareBean.setImgType(2);
                    shareBean.setImgResource(R.mipmap.ic_launcher);
                }
                shareBean.setTitle(context.getResources().getString(R.string.app_name));
                shareBean.setDescription(circleInfo.getValue());
                // The post id travels as the share object so that onPayResult can hand it back to
                // shareCircle.
                shareBean.setObject(circleInfo.getId());
                intent.putExtra(ShareMenuActivity.SHARE_BEAN, shareBean);
                context.startActivity(intent);
                if (!EventBus.getDefault().isRegistered(HuoDongDetailsAdapter.this)) {
                    EventBus.getDefault().register(HuoDongDetailsAdapter.this);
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
        // Toggles the stored flag locally: "1" becomes "0" and anything else becomes "1". An id
        // that is not in the list is ignored.
        int index = getIndexFromId(circleId);
        if (index != -1) {
            HuoDongDetailsBean.ListBean circleInfo = circleInfos.get(index);
            circleInfo.setIf_collection("1".equals(circleInfo.getIf_collection()) ? "0" : "1");
            notifyItemChanged(index);
        }
    }

    @Override
    public void onFavorUser() {

    }

    @Override
    public void onPraise(String circleId, String count) {
        int index = getIndexFromId(circleId);
        if (index != -1) {
            HuoDongDetailsBean.ListBean circleInfo = circleInfos.get(index);
            if ("1".equals(circleInfo.getIf_praise())) {
                circleInfo.setIf_praise("0");
            } else {
                circleInfo.setIf_praise("1");
            }
            // Unlike the flag, the count is not computed here but taken as the presenter supplies
            // it.
            circleInfo.setPraise_count(count);
            notifyItemChanged(index);
        }
    }

    @Override
    public void onShare(String circleId) {
        int index = getIndexFromId(circleId);
        if (index != -1) {
            // Only rebinds the row; no field of the bean changes here.
            notifyItemChanged(index);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(ShareEvent event) {
        // Unregisters before acting so one share result is handled once. The object is cast to
        // String, and any exception from the cast or the presenter call is caught and dropped.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (event.object != null)
            try {
                CirclePresenter.getInstance().shareCircle((String) event.object, HuoDongDetailsAdapter.this);

            } catch (Exception e) {
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailChange(CircleDetailInfo detailInfo) {
        // A null id serves as the signal to stop listening. Otherwise the row with that id takes
        // the received collect, praise and comment values, and the adapter stays registered.
        if (detailInfo.getId()==null) {
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        } else {
            int index = getIndexFromId(detailInfo.getId());
            if (index != -1) {
                HuoDongDetailsBean.ListBean circleInfo = circleInfos.get(index);
                circleInfo.setIf_collection(detailInfo.getIf_collection());
                circleInfo.setIf_praise(detailInfo.getIf_praise());
                circleInfo.setPraise_count(detailInfo.getPraise_count());
                circleInfo.setComments_count(detailInfo.getComments_count());
                notifyItemChanged(index);
            }
        }
    }

    @Override
    public void onError(int errCode, String errString) {
        // Code 300 opens the login-required dialog, and any other code shows the message as a
        // short toast.
        if (errCode == 300) {
            MyApplication.getInstance().showNeedLoginDialog(context);
        } else {
            Toast.makeText(context, errString, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Searches by post id in list order and returns the first matching position, or -1 when none
     * matches; callers skip the update on -1.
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
     * Non-static so that its constructor can reach the adapter's context for the grid layout.
     */
    public class CircleViewHoldre extends RecyclerView.ViewHolder {

        ImageView ivCover;
        TextView tvName, tvReport;
        TextView tvTime;
        TextView tvTopictitle;
        TextView tvContent;
        NoScrollRecyclerView nsrvImg;
        TextView tvComment, tvCollect, tvFavor, tvShare;


        public CircleViewHoldre(View itemView) {
            super(itemView);
            // Fields must be bound before the next lines use nsrvImg and tvReport.
            ButterKnife.bind(this, itemView);
            nsrvImg.setLayoutManager(new GridLayoutManager(context, 3));
            nsrvImg.addItemDecoration(new CircleImageItemDecoration());
            // The report action is forced visible here, whatever the layout sets by default.
            tvReport.setVisibility(View.VISIBLE);
        }
    }

}
