/*
 * Shows one post with its comments in a single scrolling list, and lets the user follow the
 * author, collect, praise, share, report and reply. onCreate reads the post id from the intent and
 * asks the shared presenter for the detail. The presenter calls back into the viewer methods,
 * which store or change circleDetailInfo, refresh the matching rows and often post that object on
 * EventBus; circleDetailInfo is the one object both adapters read from. DetailAdapter draws row 0
 * as the post header and each later row as a top-level comment, and each comment row holds a
 * nested SecondCommentAdapter for its replies. A flag set when the share menu opens is matched
 * against an incoming ShareEvent before the share is reported to the presenter.
 */
package com.share.sharead.main.circle;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.common.CommonReportDialog;
import com.share.sharead.common.ShareBean;
import com.share.sharead.common.ShareMenuActivity;
import com.share.sharead.common.eventbean.ShareEvent;
import com.share.sharead.main.circle.bean.CircleCommentInfo;
import com.share.sharead.main.circle.bean.CircleDetailInfo;
import com.share.sharead.main.circle.bean.CircleTagInfo;
import com.share.sharead.main.circle.iviewer.ICircleDetailViewer;
import com.share.sharead.main.circle.iviewer.ICircleOptionViewer;
import com.share.sharead.main.circle.presenter.CirclePresenter;
import com.share.sharead.utils.Utils;
import com.share.sharead.widget.AtUserEditText;
import com.share.sharead.widget.CircleImageItemDecoration;
import com.share.sharead.widget.NoScrollRecyclerView;
import com.share.sharead.widget.SimpleViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleDetailActivity extends BaseActivity implements ICircleDetailViewer, ICircleOptionViewer
        , CommonCircleTagAdapter.OnItemClickListener {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    private DetailAdapter detailAdapter;
    /**
     * Set in onGetDetailInfo. From then on, DetailAdapter and the presenter callbacks read and
     * change this one object.
     */
    private CircleDetailInfo circleDetailInfo;
    private CirclePresenter circlePresenter;
    private String circleId;
    /**
     * True from the moment the share menu is opened until a matching ShareEvent arrives, so only a
     * share started on this screen is reported.
     */
    private boolean shareStarted;

    /**
     * Opens the post without opening the comment box.
     */
    public static Intent getGotoIntent(Context context, String circle_id) {
        return getGotoIntent(context, circle_id, false);
    }

    /**
     * Both extras are read back later: circle_id in onCreate, and to_comment once the detail has
     * loaded.
     */
    public static Intent getGotoIntent(Context context, String circle_id, boolean toComment) {
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra("circle_id", circle_id);
        intent.putExtra("to_comment", toComment);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        ButterKnife.bind(this);
        circleId = getIntent().getStringExtra("circle_id");
        // With no id there is nothing to load, so the activity closes before the view setup, the
        // presenter request and the EventBus registration.
        if (TextUtils.isEmpty(circleId)) {
            finish();
            return;
        }
        initView();
        circlePresenter = CirclePresenter.getInstance();
        // The adapter is created only when this request answers in onGetDetailInfo, so the list
        // stays empty until then.
        circlePresenter.getCircleDetail(MyApplication.getInstance().getUserId_2(), circleId, this);
        // Registration lets onPayResult receive ShareEvent posts; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    public void initView() {
        tvTitle.setText("帖子详情");
        // The right title view shows only a drawable, and its click opens the report dialog.
        tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.jb_b, 0);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick({R.id.tv_left, R.id.tv_right, R.id.ll_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_submit:
                // Comment id "0" with an empty user id and name starts a comment on the post
                // itself. onComment treats a returned comment whose comments_id is "0" as
                // top-level.
                showCommentDialog("0", "", "");
                break;
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                // The report dialog receives the post id.
                CommonReportDialog commonReportDialog = new CommonReportDialog(this, circleId);
                commonReportDialog.show();
                break;
        }
    }

    @Override
    public void onGetDetailInfo(CircleDetailInfo detailInfo) {
        // A new adapter is built on each load, so the list shows exactly the freshly loaded
        // detail.
        circleDetailInfo = detailInfo;
        detailAdapter = new DetailAdapter();
        rvContent.setAdapter(detailAdapter);
        // The requested comment box opens only after the detail exists, because submitting it
        // leads to onComment, which updates circleDetailInfo.
        boolean toComment = getIntent().getBooleanExtra("to_comment", false);
        if (toComment) {
            showCommentDialog("0", "", "");
        }
    }

    @Override
    public void onFavorUser() {
        // The follow flag is flipped locally: "1" becomes "0" and any other value becomes "1". Row
        // 0 then redraws the follow button text from the new value.
        circleDetailInfo.setIf_focus(circleDetailInfo.getIf_focus().equals("1") ? "0" : "1");
        detailAdapter.notifyItemChanged(0);
    }

    @Override
    public void onCollection(String flag) {
        // The flag argument is not read. The collect state is toggled the same way as the follow
        // flag, and the changed object is posted to EventBus subscribers.
        circleDetailInfo.setIf_collection(circleDetailInfo.getIf_collection().equals("1") ? "0" : "1");
        detailAdapter.notifyItemChanged(0);
        EventBus.getDefault().post(circleDetailInfo);
    }

    @Override
    public void onPraise(String flag, String count) {
        // The praise state toggles locally, while the count comes from the server reply. For
        // example, if_praise "0" with count "5" becomes if_praise "1", and "5" is shown.
        if (circleDetailInfo.getIf_praise().equals("1")) {
            circleDetailInfo.setIf_praise("0");
        } else {
            circleDetailInfo.setIf_praise("1");
        }
        circleDetailInfo.setPraise_count(count);
        detailAdapter.notifyItemChanged(0);
        EventBus.getDefault().post(circleDetailInfo);
    }

    @Override
    public void onShare(String res) {
        try {
            // The share count is stored as a string, so "7" becomes "8". If it does not parse, the
            // count and the row stay unchanged, but the object is still posted.
            circleDetailInfo.setShare((Integer.valueOf(circleDetailInfo.getShare()) + 1) + "");
            detailAdapter.notifyItemChanged(0);
        } catch (NumberFormatException e) {

        }

        EventBus.getDefault().post(circleDetailInfo);
    }

    @Override
    public void onComment(CircleCommentInfo circleCommentInfo) {
        // The submit bar can open the comment box before the detail has loaded. With no detail,
        // there is nothing to update.
        if (circleDetailInfo == null) {
            return;
        }
        try {
            // This uses the same parse-and-increment as the share count; a non-numeric count is
            // left as it is.
            circleDetailInfo.setComments_count((Integer.valueOf(circleDetailInfo.getComments_count()) + 1) + "");
            detailAdapter.notifyItemChanged(0);
        } catch (NumberFormatException e) {

        }
        // A top-level comment goes to index 0, which shifts every comment row by one and moves the
        // section title. That is why the whole list is refreshed. A post without comments may
        // have a null list.
        if (circleCommentInfo.getComments_id().equals("0")) {
            if (circleDetailInfo.getComments_list() == null) {
                circleDetailInfo.setComments_list(new ArrayList<CircleCommentInfo>());
            }
            circleDetailInfo.getComments_list().add(0, circleCommentInfo);
            detailAdapter.notifyDataSetChanged();
        } else {
            // A reply is attached to the top-level comment whose id equals its comments_id.
            // Comment i is drawn at adapter row i + 1, because row 0 is the header. If no id
            // matches, nothing is added and control falls through to the post below.
            for (int i = 0; i < circleDetailInfo.getComments_list().size(); i++) {
                if (circleDetailInfo.getComments_list().get(i).getId().equals(circleCommentInfo.getComments_id())) {
                    if (circleDetailInfo.getComments_list().get(i).getTwo_comments() == null) {
                        circleDetailInfo.getComments_list().get(i).setTwo_comments(new ArrayList<CircleCommentInfo>());
                    }
                    circleDetailInfo.getComments_list().get(i).getTwo_comments().add(circleCommentInfo);
                    // Row 0 redraws the new comment count and row i + 1 redraws the reply list.
                    // The return skips the EventBus post below, so only top-level comments and
                    // unmatched replies reach it.
                    detailAdapter.notifyItemChanged(0);
                    detailAdapter.notifyItemChanged(i + 1);
                    return;
                }
            }
        }

        // Posts the updated detail for other subscribers.
        EventBus.getDefault().post(circleDetailInfo);

    }

    @Override
    public void onItemClick(CircleTagInfo data) {
        // Opens CircleAsTagActivity for the tapped tag.
        startActivity(CircleAsTagActivity.getGotoIntent(this, data));
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    /**
     * Builds a new dialog on each call. commentId is the top-level comment the new text answers
     * ("0" for the post itself), and userId is the person answered. A non-empty atUserName is
     * placed in the input as a mention.
     */
    public void showCommentDialog(final String commentId, final String userId, String atUserName) {

        View view = getLayoutInflater().inflate(R.layout.pop_circle_comment, null);
        final Dialog dialog = new Dialog(this, R.style.DialogActivity);
        dialog.setContentView(view);
        // Every dismissal, whether by a backdrop tap or by submitting, hides the soft keyboard
        // using the title view's window token.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
                manager.hideSoftInputFromWindow(tvTitle.getWindowToken(), 0);
            }
        });

        final AtUserEditText editText = view.findViewById(R.id.et_input);
        editText.setMentionTextColor(Color.parseColor("#FFC2C2C2"));
        if (atUserName != null && !atUserName.isEmpty()) {

            editText.setAtUserName(atUserName);
        }

        // Tapping the dialog's outer layout closes it without sending anything.
        view.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getContent();
                // Empty input shows a hint toast and keeps the dialog open.
                if (TextUtils.isEmpty(content)) {
                    showToast("谈谈你的看法");
                    return;
                }
                // The result arrives later in onComment; the dialog closes at once without waiting
                // for it.
                circlePresenter.commentCircle(circleId, content, commentId, userId, CircleDetailActivity.this);
                InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
                manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Row 0 is the post header, and row n (n ≥ 1) shows comments_list entry n − 1.
     */
    public class DetailAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType returns view type 0 only for position 0.
            if (viewType == 0) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle, parent, false);
                return new CircleInfoViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_comment, parent, false);
                return new CommontViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 0) {
                CircleInfoViewHolder circleInfoViewHolder = (CircleInfoViewHolder) holder;

                // The header re-reads every value from circleDetailInfo on each bind. That is why
                // the callbacks only change that object and then call notifyItemChanged(0).
                Glide.with(CircleDetailActivity.this).load(circleDetailInfo.getHead_img()).apply(RequestOptions.circleCropTransform()).into(circleInfoViewHolder.ivCover);
                circleInfoViewHolder.tvName.setText(
                        circleDetailInfo.getUsername());
                circleInfoViewHolder.tvTime.setText(circleDetailInfo.getCreate_time());
                if(!TextUtils.isEmpty(circleDetailInfo.getTopictitle())){
                    circleInfoViewHolder.tvTopictitle.setVisibility(View.VISIBLE);
                    circleInfoViewHolder.tvTopictitle.setText("#"+circleDetailInfo.getTopictitle()+"#");
                }else {
                    circleInfoViewHolder.tvTopictitle.setVisibility(View.GONE);
                }
                // The tag and image adapters are rebuilt on every header bind, so each refresh of
                // row 0 shows the current lists.
                circleInfoViewHolder.rvTag.setAdapter(
                        new CommonCircleTagAdapter(CircleDetailActivity.this, circleDetailInfo.getLabel_list())
                                .setOnItemClickListener(CircleDetailActivity.this));
                circleInfoViewHolder.tvContent.setText(circleDetailInfo.getValue());
                circleInfoViewHolder.nsrvImg.setAdapter(new CommonCircleImageAdapter(CircleDetailActivity.this, circleDetailInfo.getImages()));
                circleInfoViewHolder.tvComment.setText(circleDetailInfo.getComments_count());
                circleInfoViewHolder.tvCollect.setSelected(circleDetailInfo.getIf_collection().equals("1"));
                circleInfoViewHolder.tvFavor.setSelected(circleDetailInfo.getIf_praise().equals("1"));
                circleInfoViewHolder.tvFavor.setText(circleDetailInfo.getPraise_count());
                circleInfoViewHolder.tvShare.setText(circleDetailInfo.getShare());
                // The follow button is hidden on the user's own post. Otherwise its text follows
                // if_focus, and a tap goes to the presenter, which answers in onFavorUser.
                if (MyApplication.getInstance().getUserId_2().equals(circleDetailInfo.getUid())) {
                    circleInfoViewHolder.tvAddFavor.setVisibility(View.GONE);
                } else {
                    if (circleDetailInfo.getIf_focus().equals("1")) {
                        circleInfoViewHolder.tvAddFavor.setText("取消关注");
                    } else {
                        circleInfoViewHolder.tvAddFavor.setText("+ 关注");
                    }


                    circleInfoViewHolder.tvAddFavor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CirclePresenter.getInstance().focusCircleUser(circleDetailInfo.getUid(), CircleDetailActivity.this);
                        }
                    });
                }
                circleInfoViewHolder.tvComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCommentDialog("0", "", "");
                    }
                });
                circleInfoViewHolder.ivCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(CircleUserActivity.getGotoIntent(CircleDetailActivity.this, circleDetailInfo.getUid()));
                    }
                });
                circleInfoViewHolder.tvCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CirclePresenter.getInstance().collectionCircle(
                                MyApplication.getInstance().getUserId_2(), circleId, CircleDetailActivity.this);
                    }
                });
                circleInfoViewHolder.tvFavor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CirclePresenter.getInstance().praiseCircle(
                                MyApplication.getInstance().getUserId_2(), circleId, CircleDetailActivity.this);
                    }
                });
                circleInfoViewHolder.tvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CircleDetailActivity.this, ShareMenuActivity.class);
                        ShareBean shareBean = new ShareBean();
                        // The share link carries the post id and the current user id.
                        shareBean.setUrl("http://api.circle-app.example/tiezi?circle_id=" + circleId + "&uid=" + MyApplication.getInstance().getUserId_2());
                        // The first post image becomes the share picture. A post without images
                        // falls back to the launcher icon, and imgType 1 or 2 tells which field is
                        // set.
                        if (circleDetailInfo.getImages() != null && circleDetailInfo.getImages().size() > 0) {
                            shareBean.setImgType(1);
                            shareBean.setImgUrl(circleDetailInfo.getImages().get(0));
                        } else {
                            shareBean.setImgType(2);
                            shareBean.setImgResource(R.mipmap.ic_launcher);
                        }
                        shareBean.setTitle(getResources().getString(R.string.app_name));
                        shareBean.setDescription(circleDetailInfo.getValue());
                        // The post id is the object that comes back in ShareEvent and is matched
                        // in onPayResult.
                        shareBean.setObject(circleId);
                        intent.putExtra(ShareMenuActivity.SHARE_BEAN, shareBean);
                        // The flag is set just before leaving for the share menu.
                        shareStarted = true;
                        startActivity(intent);

                    }
                });

            } else {
                CommontViewHolder commontViewHolder = (CommontViewHolder) holder;
                // Only the first comment row shows the section title.
                if (position == 1) {
                    commontViewHolder.tvTitle.setVisibility(View.VISIBLE);
                } else {
                    commontViewHolder.tvTitle.setVisibility(View.GONE);
                }
                // position − 1 maps the row back to the list; for example, row 3 shows
                // comments_list.get(2).
                final CircleCommentInfo circleCommentInfo = circleDetailInfo.getComments_list().get(position - 1);
                Glide.with(CircleDetailActivity.this).load(circleCommentInfo.getHead_img()).apply(RequestOptions.circleCropTransform()).into(commontViewHolder.ivCover);

                // The top-level id is passed down so that replies to a reply are still filed under
                // this comment.
                commontViewHolder.rvReply.setAdapter(new SecondCommentAdapter(
                        circleCommentInfo.getId(), circleCommentInfo.getTwo_comments()));
                commontViewHolder.tvName.setText(
                        circleCommentInfo.getUsername());
                commontViewHolder.tvTime.setText(circleCommentInfo.getCreate_time());
                commontViewHolder.tvContent.setText(circleCommentInfo.getValue());
                // Tapping a comment opens the box as a reply to it, with its author already
                // mentioned.
                commontViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCommentDialog(circleCommentInfo.getId(), circleCommentInfo.getUid(), circleCommentInfo.getUsername());
                    }
                });
                commontViewHolder.ivCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(CircleUserActivity.getGotoIntent(CircleDetailActivity.this, circleCommentInfo.getUid()));
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null list still gives one row, the header; 3 comments give 4 rows.
            return circleDetailInfo.getComments_list() == null ? 1 : (circleDetailInfo.getComments_list().size() + 1);
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }
    }

    /**
     * Shows one top-level comment's replies as styled text rows. topCommentId is the id that every
     * new reply started here is filed under.
     */
    public class SecondCommentAdapter extends RecyclerView.Adapter<SimpleViewHolder> {
        List<CircleCommentInfo> commentInfos;
        String topCommentId;

        public SecondCommentAdapter(String topCommentId, List<CircleCommentInfo> commentInfos) {
            this.topCommentId = topCommentId;
            this.commentInfos = commentInfos;
        }

        @Override
        public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are plain TextViews built in code, with 5dp padding and 13sp text.
            TextView textView = new TextView(parent.getContext());
            textView.setPadding(Utils.dpToPx(5), Utils.dpToPx(5), Utils.dpToPx(5), Utils.dpToPx(5));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(parent.getContext().getResources().getColor(R.color.colorGrayTxt333));
            return new SimpleViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(SimpleViewHolder holder, int position) {
            StringBuilder builder = new StringBuilder();
            final CircleCommentInfo circleCommentInfo1 = commentInfos.get(position);
            builder.append(circleCommentInfo1.getUsername());
            // first marks the end of the replier's name and second the end of the mentioned name,
            // so only those two parts are coloured. For example, "Ann" followed by "：@Bo" gives
            // first 3 and second 7. The spans then cover 0–3 and 4–7, skipping the colon at index
            // 3 so that "@Bo" is coloured.
            int first = builder.length();
            builder.append("：").append("@").append(circleCommentInfo1.getA_username());
            int second = builder.length();
            builder.append(" ").append(circleCommentInfo1.getValue());
            SpannableString spannableString = new SpannableString(builder.toString());
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorOrangeTxt)), 0, first, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorOrangeTxt)), first + 1, second, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ((TextView) holder.itemView).setText(spannableString);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A reply to a reply is still sent under the top-level comment, mentioning the
                    // reply's author.
                    showCommentDialog(topCommentId, circleCommentInfo1.getUid(), circleCommentInfo1.getUsername());
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list means no replies, so there are zero rows.
            return commentInfos != null ? commentInfos.size() : 0;
        }
    }

    public class CircleInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_add_favor)
        TextView tvAddFavor;
        @BindView(R.id.rv_tag)
        RecyclerView rvTag;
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

        public CircleInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The follow button and tag list are made visible when the holder is created;
            // onBindViewHolder may hide the follow button afterwards.
            tvAddFavor.setVisibility(View.VISIBLE);
            rvTag.setVisibility(View.VISIBLE);
            // Post images are laid out three per row.
            nsrvImg.setLayoutManager(new GridLayoutManager(CircleDetailActivity.this, 3));
            nsrvImg.addItemDecoration(new CircleImageItemDecoration());
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager();
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW); //主轴为水平方向，起点在左端。
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);//按正常方向换行
            flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);//子项在交叉轴上拉伸填满。
            rvTag.setLayoutManager(flexboxLayoutManager);
        }
    }

    public class CommontViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.rv_reply)
        RecyclerView rvReply;

        public CommontViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Replies stack vertically under the comment.
            rvReply.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
    }

    /**
     * Receives ShareEvent posts on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(ShareEvent event) {
        // Only a share this screen started, for this post id, is reported. The flag is cleared
        // first, so a second matching event does not report again. Any exception from the
        // presenter call is swallowed.
        if (shareStarted && event.object != null && event.object.equals(circleId)) {
            shareStarted = false;
            try {
                CirclePresenter.getInstance().shareCircle((String) event.object, this);
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onDestroy() {
        // An empty CircleDetailInfo is posted to subscribers before this activity stops listening.
        EventBus.getDefault().post(new CircleDetailInfo());
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
