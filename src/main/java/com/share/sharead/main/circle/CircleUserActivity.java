/*
 * Shows one user's circle profile in a single RecyclerView: a header row with avatar, name, follow
 * and message buttons, followed by that user's posts. onCreate reads the user id from the intent
 * and asks the shared CirclePresenter for the user centre data. The presenter answers through
 * onGetUserInfo, which stores the CircleUserInfo and attaches a fresh adapter. Later follow,
 * collect, praise and share clicks go through the presenter, and its callbacks change fields on
 * that same CircleUserInfo and refresh one adapter position. Blocking the user is confirmed in a
 * dialog, and the screen closes once the block succeeds.
 */
package com.share.sharead.main.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.common.CommonDialog;
import com.share.sharead.database.UserTable;
import com.share.sharead.main.circle.bean.CircleCommentInfo;
import com.share.sharead.main.circle.bean.CircleInfo;
import com.share.sharead.main.circle.bean.CircleUserInfo;
import com.share.sharead.main.circle.event.PublishCircleEvent;
import com.share.sharead.main.circle.iviewer.IBlackViewer;
import com.share.sharead.main.circle.iviewer.ICircleOptionViewer;
import com.share.sharead.main.circle.iviewer.ICircleUserlViewer;
import com.share.sharead.main.circle.presenter.CirclePresenter;
import com.share.sharead.main.msg.ChatActivity;
import com.share.sharead.model.UserModel;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.base.OnRequestListener;
import com.share.sharead.net.base.RequestManager;
import com.share.sharead.net.request.GetUserInfoReqeust;
import com.share.sharead.widget.CircleImageItemDecoration;
import com.share.sharead.widget.NoScrollRecyclerView;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the three viewer interfaces so the presenter can call back here with profile data,
 * post action results and the block result.
 */
public class CircleUserActivity extends BaseActivity implements ICircleUserlViewer, ICircleOptionViewer, IBlackViewer {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * The presenter is a singleton, so this field and the direct getInstance() calls elsewhere
     * reach the same object.
     */
    private CirclePresenter circlePresenter;
    /**
     * Id of the profile being shown, taken from the "user_id" extra. It is compared with the
     * logged-in id to decide whether the block, follow and message controls appear.
     */
    private String userId;

    /**
     * Null until onGetUserInfo runs. getItemCount returns 0 while it is null, and the action
     * callbacks read it without a null check, so they rely on the profile having loaded first.
     */
    private CircleUserInfo circleUserInfo;
    private CircleUserAdapter circleUserAdapter;
    /**
     * Kept in a field so the anonymous cancel and confirm listeners can dismiss the dialog that
     * was shown.
     */
    private CommonDialog dialog;

    /**
     * Builds the intent whose "user_id" extra onCreate reads. A null or empty id makes the
     * activity finish at once.
     */
    public static Intent getGotoIntent(Context context, String userId) {
        Intent intent = new Intent(context, CircleUserActivity.class);
        intent.putExtra("user_id", userId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_user_centre);
        ButterKnife.bind(this);
        userId = getIntent().getStringExtra("user_id");
        // Returning here skips every view setup and the presenter request, so no request goes out
        // with an empty id.
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        tvTitle.setText("详情");
        tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lh, 0);
        circlePresenter = CirclePresenter.getInstance();
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // Until the presenter calls onGetUserInfo, the list has no adapter and shows nothing.
        circlePresenter.getUserCenterInfo(userId, this);

        // On one's own profile the right title button, which blocks the user, is hidden.
        if (MyApplication.getInstance().getUserId_2().equals(userId)) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                // When isNeedLogin returns true the click stops here and no dialog is built.
                if (MyApplication.getInstance().isNeedLogin(this)) {
                    break;
                }
                dialog = new CommonDialog(this);
                dialog.setMsg("确认拉黑对方吗？");
                dialog.setOnCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The loading view shown here is hidden again in addBlackSuccess. The
                        // blocker is the logged-in user and the blocked one is this profile's
                        // userId.
                        dialog.dismiss();
                        showLoadingView();
                        CirclePresenter.getInstance().addBlack(MyApplication.getInstance().getUserId_2(), userId, CircleUserActivity.this);
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public void onGetUserInfo(CircleUserInfo circleUserInfo) {
        this.circleUserInfo = circleUserInfo;
        // Each time profile data arrives a new adapter replaces the old one, so the whole list is
        // rebuilt rather than updated in place.
        circleUserAdapter = new CircleUserAdapter();
        rvContent.setAdapter(circleUserAdapter);
    }

    @Override
    public void onFavorUser() {
        // Flips the follow flag locally instead of fetching it again. For example, "1" becomes "0"
        // and the header's button switches back to the follow label. Only position 0, the header,
        // is redrawn, and the event lets any EventBus subscriber refresh.
        circleUserInfo.setIf_focus(circleUserInfo.getIf_focus().equals("1") ? "0" : "1");
        circleUserAdapter.notifyItemChanged(0);
        EventBus.getDefault().post(new PublishCircleEvent());
    }

    @Override
    public void onCollection(String circleId) {
        int index = getIndexFromId(circleId);
        if (index != -1) {
            // index is an adapter position, so the post sits at index - 1 in the list. A post at
            // list slot 2 gives index 3, reads get(2) and redraws position 3.
            CircleInfo circleInfo = circleUserInfo.getCircle_list().get(index - 1);
            circleInfo.setIf_collection(circleInfo.getIf_collection().equals("1") ? "0" : "1");
            circleUserAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onPraise(String circleId, String praiseNum) {
        int index = getIndexFromId(circleId);
        if (index != -1) {
            CircleInfo circleInfo = circleUserInfo.getCircle_list().get(index - 1);
            // The praise flag is flipped locally, while the count comes from the callback's
            // praiseNum and replaces the stored value.
            if (circleInfo.getIf_praise().equals("1")) {
                circleInfo.setIf_praise("0");
            } else {
                circleInfo.setIf_praise("1");
            }
            circleInfo.setPraise_count(praiseNum);
            circleUserAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onComment(CircleCommentInfo circleCommentInfo) {

    }

    @Override
    public void onShare(String circleId) {
        int index = getIndexFromId(circleId);
        if (index != -1) {
            CircleInfo circleInfo = circleUserInfo.getCircle_list().get(index - 1);
            // The share count is stored as text. "4" becomes "5", while a non-numeric value is
            // left unchanged and the row is still redrawn.
            try {
                int shareNum = Integer.valueOf(circleInfo.getShare());
                shareNum++;
                circleInfo.setShare(shareNum + "");
            } catch (NumberFormatException e) {
            }
            circleUserAdapter.notifyItemChanged(index);
        }
    }

    // Returns the adapter position (list index + 1, position 0 is the user header), or -1
    private int getIndexFromId(String id) {
        // The scan stops at the first post whose id matches. If the id is absent, -1 is returned
        // and the callers do nothing.
        int index = -1;
        for (int i = 0; i < circleUserInfo.getCircle_list().size(); i++) {
            if (circleUserInfo.getCircle_list().get(i).getId().equals(id)) {
                index = i + 1;
                break;
            }
        }
        return index;
    }


    /**
     * Position 0 is the profile header and positions 1 to n are the n posts, so getItemCount is n
     * + 1. With no posts, only the header shows.
     */
    public class CircleUserAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType 0 comes from getItemViewType only for position 0, which matches the header
            // branch in onBindViewHolder.
            if (viewType == 0) {
                View view = getLayoutInflater().inflate(R.layout.item_circle_user_title, parent, false);
                return new CircleUserTitleViewHolder(view);
            } else {
                View view = getLayoutInflater().inflate(R.layout.item_circle, parent, false);
                return new CircleViewHoldre(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {
                CircleUserTitleViewHolder circleUserTitleViewHolder = (CircleUserTitleViewHolder) holder;
                Glide.with(CircleUserActivity.this)
                        .load(circleUserInfo.getHead_img())
                        .apply(RequestOptions.circleCropTransform())
                        .into(circleUserTitleViewHolder.ivCover);
                circleUserTitleViewHolder.tvName.setText(circleUserInfo.getUsername());
                // On one's own profile both the follow and message buttons are hidden. Otherwise
                // the follow label reflects If_focus, and "1" shows the unfollow text.
                if (userId.equals(MyApplication.getInstance().getUserId_2())) {
                    circleUserTitleViewHolder.tvAddFavor.setVisibility(View.GONE);
                    circleUserTitleViewHolder.tvMsg.setVisibility(View.GONE);
                } else {
                    circleUserTitleViewHolder.tvAddFavor.setVisibility(View.VISIBLE);
                    if (circleUserInfo.getIf_focus().equals("1")) {
                        circleUserTitleViewHolder.tvAddFavor.setText("取消关注");
                    } else {
                        circleUserTitleViewHolder.tvAddFavor.setText("+关注");
                    }
                }
                circleUserTitleViewHolder.tvMsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toChat();
                    }
                });
                // The result of this request comes back through onFavorUser, which flips If_focus
                // and redraws this header.
                circleUserTitleViewHolder.tvAddFavor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CirclePresenter.getInstance().focusCircleUser(userId, CircleUserActivity.this);
                    }
                });
            } else {
                CircleViewHoldre circleViewHoldre = (CircleViewHoldre) holder;
                // Declared final so the click listeners below capture this row's post. Position p
                // maps to list slot p - 1.
                final CircleInfo circleInfo = circleUserInfo.getCircle_list().get(position - 1);
                Glide.with(CircleUserActivity.this)
                        .load(circleInfo.getHead_img())
                        .apply(RequestOptions.circleCropTransform())
                        .into(circleViewHoldre.ivCover);
                circleViewHoldre.tvName.setText(circleInfo.getUsername());
                circleViewHoldre.tvTime.setText(circleInfo.getCreate_time());
                circleViewHoldre.tvContent.setText(circleInfo.getValue());
                // Each bind creates a new image adapter for the post's images in the 3-column grid
                // that the holder set up.
                circleViewHoldre.nsrvImg.setAdapter(new CommonCircleImageAdapter(CircleUserActivity.this, circleInfo.getImages()));
                circleViewHoldre.tvComment.setText(circleInfo.getComments_count());
                // The selected state marks an already collected or praised post whenever its flag
                // is "1".
                circleViewHoldre.tvCollect.setSelected(circleInfo.getIf_collection().equals("1"));
                circleViewHoldre.tvFavor.setSelected(circleInfo.getIf_praise().equals("1"));
                circleViewHoldre.tvFavor.setText(circleInfo.getPraise_count());
                circleViewHoldre.tvShare.setText(circleInfo.getShare());
                circleViewHoldre.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(CircleDetailActivity.getGotoIntent(CircleUserActivity.this, circleInfo.getId()));
                    }
                });
                circleViewHoldre.tvComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the same detail screen as a tap on the row, but passes an extra
                        // true argument.
                        startActivity(CircleDetailActivity.getGotoIntent(CircleUserActivity.this, circleInfo.getId(), true));
                    }
                });
                circleViewHoldre.tvCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The presenter reports back through onCollection with this post id, and
                        // that callback flips If_collection and redraws the row.
                        CirclePresenter.getInstance().collectionCircle(MyApplication.getInstance().getUserId_2(), circleInfo.getId(), CircleUserActivity.this);
                    }
                });
                circleViewHoldre.tvFavor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CirclePresenter.getInstance().praiseCircle(MyApplication.getInstance().getUserId_2(), circleInfo.getId(), CircleUserActivity.this);
                    }
                });
                circleViewHoldre.tvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CirclePresenter.getInstance().shareCircle(circleInfo.getId(), CircleUserActivity.this);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            if (circleUserInfo != null) {
                return circleUserInfo.getCircle_list().size() + 1;
            }
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            }
            return 1;
        }
    }

    /**
     * Its views are bound in the constructor, so they can be used as soon as onCreateViewHolder
     * returns it.
     */
    public class CircleUserTitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_msg)
        TextView tvMsg;
        @BindView(R.id.tv_add_favor)
        TextView tvAddFavor;


        public CircleUserTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public class CircleViewHoldre extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_name)
        TextView tvName;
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

        public CircleViewHoldre(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This setup must come after ButterKnife.bind, because nsrvImg is null until binding
            // fills it.
            nsrvImg.setLayoutManager(new GridLayoutManager(CircleUserActivity.this, 3));
            nsrvImg.addItemDecoration(new CircleImageItemDecoration());
        }
    }

    /**
     * Looks the chat partner up in the local UserTable first. On a miss it fetches the user from
     * the server, stores the result so the next call finds it locally, and then opens the chat. A
     * failed fetch only shows the server's message.
     */
    public void toChat() {
        final UserTable userTable = new UserTable();
        UserModel user = userTable.getUserById(userId);
        if (user != null) {
            startActivity(ChatActivity.getGotoIntent(CircleUserActivity.this, "chat_type_msg", user));
        } else {
            BaseRequest request = new GetUserInfoReqeust(userId);
            RequestManager.getInstance().sendRequest(request, UserModel.class, new OnRequestListener() {
                @Override
                public void onRequestError(BaseRequest request, BaseResponse response) {
                    showToast(response.getMsg());
                }

                @Override
                public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                    UserModel user = (UserModel) response.getContent();
                    userTable.insert(user);
                    startActivity(ChatActivity.getGotoIntent(CircleUserActivity.this, "chat_type_msg", user));
                }
            });
        }
    }

    @Override
    public void addBlackSuccess(String result) {
        hideLoadingView();
        EventBus.getDefault().post(new PublishCircleEvent());
        finish();
    }
}
