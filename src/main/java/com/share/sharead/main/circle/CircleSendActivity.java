/*
 * Screen for writing a circle post under one topic: text plus up to nine pictures, published
 * through CirclePresenter.sendCircle. The topic id and title come from the intent extras "mId" and
 * "mTitle", and the title is shown as a single tag chip. checkPublishable turns the publish button
 * on when there is trimmed text or at least one picture, and it runs again on every text change
 * and picture change. On publish, a background thread reads each picture and Base64-encodes it
 * into mSbPhotos, then MyHandler sends the request on the main thread. On success the screen posts
 * PublishCircleEvent so that circle lists reload, then finishes with RESULT_OK.
 */
package com.share.sharead.main.circle;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.base.ISimpleViewer;
import com.share.sharead.common.CommonDialog;
import com.share.sharead.common.GuidanceDialog;
import com.share.sharead.common.ImagePreviewHelper;
import com.share.sharead.common.SelectPictureActivity;
import com.share.sharead.main.circle.bean.CircleTagInfo;
import com.share.sharead.main.circle.event.PublishCircleEvent;
import com.share.sharead.main.circle.presenter.CirclePresenter;
import com.share.sharead.utils.Base64Utils;
import com.share.sharead.utils.BitmapUtils;
import com.share.sharead.utils.ToastUtil;
import com.share.sharead.widget.NoScrollRecyclerView;
import com.share.sharead.widget.SimlpeTextWatcher;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 小圈子发送
 */
public class CircleSendActivity extends BaseActivity implements ISimpleViewer {
    /**
     * CircleSendActivity_ViewBinding assigns these views when ButterKnife.bind runs in onCreate,
     * which must happen before initView uses them.
     */
    TextView tvLeft;
    TextView tvTitle;
    TextView tvRight;
    NoScrollRecyclerView rvSelectedTag;
    EditText etInput;
    NoScrollRecyclerView rvPhoto;
    RecyclerView rvTag;
    private PictureAdapter pictureAdapter;
    /**
     * Picture URIs in the order they were picked; in PictureAdapter, positions 0 to size-1 map
     * straight to this list.
     */
    private List<Uri> mPictureUris;
    /**
     * Null until a publish attempt builds it. Later attempts reuse the same string without
     * encoding again, until the picture selection changes and resets it to null.
     */
    private StringBuffer mSbPhotos;//拼接的照片base64，以逗号分隔

    /**
     * Intent.getStringExtra returns null for a missing extra, so after initView this can be null
     * rather than empty.
     */
    private String hId = "";//话题id
    private String hTitle = "";//话题名称
    /**
     * Built during construction on the main thread, so it is bound to the main looper and
     * handleMessage runs there even when the encoding thread sends the message.
     */
    MyHandler handler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_circle);
        ButterKnife.bind(this);
        // Created before initView because the picture adapter and checkPublishable read this list.
        mPictureUris = new ArrayList<>();
        initView();
    }

    public void initView() {
        tvTitle.setText("发动态");
        tvRight.setText("发表");
        tvRight.setTextColor(getResources().getColorStateList(R.color.color_get_code_txt));
        // Starts disabled; checkPublishable enables it once text or a picture exists.
        tvRight.setEnabled(false);
        rvTag.setVisibility(View.GONE);
        // A three-column grid with vertical scrolling off, so the photo cells lay out at full
        // height inside the page.
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        pictureAdapter = new PictureAdapter();
        rvPhoto.setAdapter(pictureAdapter);

        Intent data = getIntent();
        if (null != data) {
            hId = data.getStringExtra("mId");
            hTitle = data.getStringExtra("mTitle");
        }
        rvSelectedTag.setLayoutManager(getFlexBoxLayoutManager());
        // One chip with id "0" and type "2" shows the topic title, or a warning text when the
        // title is empty.
        List<CircleTagInfo> tags = new ArrayList<>();
        CircleTagInfo tag;
        tag = new CircleTagInfo();
        tag.setId("0");
        tag.setType("2");
        tag.setName(TextUtils.isEmpty(hTitle) ? "数据警告:缺少话题名" : hTitle);
        tags.add(tag);
        rvSelectedTag.setAdapter(new CommonCircleTagAdapter(this, tags).setNoBackground(true));
        etInput.addTextChangedListener(new SimlpeTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkPublishable();
            }
        });

        GuidanceDialog.showGuidanceDialog(this, 11);
    }

    // 创建FlexBox布局，设置主轴为横轴，换行，子项目在侧轴上拉伸填充
    private FlexboxLayoutManager getFlexBoxLayoutManager() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager() {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        return flexboxLayoutManager;
    }

    /**
     * ViewBinding routes clicks from tv_left and tv_right here. Left asks for confirmation before
     * closing; right rejects trimmed-empty text with a toast, so a post with pictures but no text
     * stops here.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                CommonDialog commonDialog = new CommonDialog(this);
                commonDialog.showGiveupEditCircle().setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                break;
            case R.id.tv_right:
                if (TextUtils.isEmpty(etInput.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请输入内容");
                    return;
                }
                publishCircle();
                break;
        }
    }

    /**
     * 发布动态
     */
    private void publishCircle() {
        // Checked again because the button state may have changed since the click was enabled.
        if (!checkPublishable())
            return;

        // The loading view stays up until onError or onSuccessed hides it.
        showLoadingView();
        // Encodes only when no string is cached. Example: three pictures give "a,b,c", with commas
        // only between entries; no pictures give an empty string.
        if (mSbPhotos == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mSbPhotos = new StringBuffer();
                    for (int i = 0; i < mPictureUris.size(); i++) {
                        Uri imageUri = mPictureUris.get(i);
                        // Each URI is read through the content resolver, so both content and file
                        // URIs returned by the picker can be decoded.
                        ContentResolver contentResolver = getContentResolver();
                        Bitmap bitmap = BitmapUtils.readBitmapFromFileDescriptor(contentResolver, imageUri);
                        String base64 = Base64Utils.bitmapToBase64(bitmap);
                        mSbPhotos.append(base64);
                        if (i < mPictureUris.size() - 1) {
                            mSbPhotos.append(",");
                        }
                    }
                    //如果上面不用子线程就不用Handler发消息来调用请求接口，可以直接请求
                    handler.sendEmptyMessage(0);
                }
            }).start();
        } else {
            // The cached string is reused, so retrying after a failed send skips the encoding.
            handler.sendEmptyMessage(0);
        }
    }

    //用于检查发布按钮状态
    public boolean checkPublishable() {
        // The text is trimmed, so whitespace alone does not count. A false result disables the
        // button.
        String content = etInput.getText().toString().trim();
        if(!content.isEmpty()) {
            tvRight.setEnabled(true);
            return true;
        }

        // Pictures alone are enough to enable the button, even with no text.
        if (mPictureUris != null && mPictureUris.size() > 0) {
            tvRight.setEnabled(true);
            return true;
        }

        tvRight.setEnabled(false);
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Accepts only request code 100, which is the one the add cell uses, together with an OK
        // result that carries data.
        if (requestCode != 100 || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        mPictureUris.addAll(SelectPictureActivity.getReturePhotos(data));
        // The picture set changed, so the cached Base64 string no longer matches and must be
        // rebuilt on the next publish.
        mSbPhotos = null;
        checkPublishable();
        pictureAdapter.notifyDataSetChanged();
    }


    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    //图片的adapter，未满9张时末尾为选择图片的入口
    private class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureViewHolder> {
        @Override
        public PictureViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_circle_photo, viewGroup, false);
            PictureViewHolder pictureViewHolder = new PictureViewHolder(view);
            return pictureViewHolder;
        }

        @Override
        public void onBindViewHolder(PictureViewHolder holder, final int position) {
            // Type 1 is the trailing add cell; it lets the user pick up to 9 minus the current
            // count, for example 5 more when 4 are chosen.
            if (getItemViewType(position) == 1) {
                holder.tvTake.setVisibility(View.VISIBLE);
                holder.tvTake.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CircleSendActivity.this, SelectPictureActivity.class);
                        intent.putExtra("select_count", 9 - mPictureUris.size());
                        startActivityForResult(intent, 100);
                    }
                });
                holder.ivPhoto.setVisibility(View.GONE);
                holder.tvClear.setVisibility(View.GONE);
            } else {
                holder.ivPhoto.setVisibility(View.VISIBLE);
                holder.tvClear.setVisibility(View.VISIBLE);
                holder.tvTake.setVisibility(View.GONE);
                Glide.with(CircleSendActivity.this).load(mPictureUris.get(position)).into(holder.ivPhoto);
                holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImagePreviewHelper previewHelper = new ImagePreviewHelper(CircleSendActivity.this, true);
                        previewHelper.showImage(mPictureUris.get(position));
                    }
                });
                holder.tvClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Tries to delete the local file behind the URI. A URI that is not a
                            // file URI makes the File constructor throw, the error is ignored, and
                            // the entry is still removed.
                            File file = new File(new URI(mPictureUris.get(position).toString()));//删除对应的本地文件
                            file.delete();
                        } catch (Exception e) {
                        }
                        // notifyDataSetChanged rebinds every cell, so the positions captured by
                        // the listeners match the shortened list again.
                        mPictureUris.remove(position);
                        mSbPhotos = null;
                        checkPublishable();
                        notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Example: 4 pictures give 5 items, the last being the add cell; 9 pictures give 9
            // items and no add cell.
            if (mPictureUris.size() < 9) {
                return mPictureUris.size() + 1;
            } else {
                return mPictureUris.size();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only the slot right after the last picture is the add cell, and that slot exists
            // only below nine pictures.
            if (position == mPictureUris.size()) {
                return 1;
            } else {
                return 0;
            }
        }

        public class PictureViewHolder extends RecyclerView.ViewHolder {
            public TextView tvTake;
            public ImageView ivPhoto;
            public TextView tvClear;
            public PictureViewHolder(View view) {
                super(view);
                tvTake = (TextView) view.findViewById(R.id.tv_take);
                ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
                tvClear = (TextView) view.findViewById(R.id.tv_clear);

            }
        }
    }

    @Override
    public void onError(int resultCode, String msg) {
        // Hides the loading view before the base class handles the error, so the screen stays open
        // for a retry.
        hideLoadingView();
        super.onError(resultCode, msg);
    }

    @Override
    public void onSuccessed(Object result) {
        // The event goes out before finishing so that CircleListFragment instances reset to page 1
        // and reload.
        EventBus.getDefault().post(new PublishCircleEvent());
        hideLoadingView();
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * 静态内部类，以弱引用持有Activity
     */
    private static class MyHandler extends Handler {
        private final WeakReference<CircleSendActivity> mActivity;

        public MyHandler(CircleSendActivity activity) {
            mActivity = new WeakReference<CircleSendActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CircleSendActivity activity = mActivity.get();
            if (null != activity) {
                // Text and topic id are read when the message is handled, so edits made while
                // encoding ran are included.
                String content = activity.etInput.getText().toString().trim();
                String topicId = activity.hId;//话题id
                CirclePresenter.getInstance().sendCircle(topicId, content, activity.mSbPhotos.toString(), activity);
            }
        }
    }
}
