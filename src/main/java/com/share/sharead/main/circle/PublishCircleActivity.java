/*
 * Lets the user write a post from text, up to nine photos and any chosen tags, then sends it
 * through CirclePresenter. Tags come back through onGetCircleTag, and tapping one toggles it in
 * selectedTagList and rebuilds the selected-tag row. Photos return from SelectPictureActivity as
 * URIs in mPictureUris, which PictureAdapter shows followed by an add tile. Publishing encodes the
 * photos as comma-joined Base64 on a worker thread, keeps the result in mSbPhotos, and signals
 * MyHandler, which joins the tag IDs and calls the presenter. onSuccessed then posts a
 * PublishCircleEvent and finishes, and any change to the photos clears mSbPhotos so the next
 * publish encodes them again.
 */
package com.share.sharead.main.circle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.base.ISimpleViewer;
import com.share.sharead.common.CommonDialog;
import com.share.sharead.common.GuidanceDialog;
import com.share.sharead.common.ImagePreviewHelper;
import com.share.sharead.common.SelectPictureActivity;
import com.share.sharead.main.circle.bean.CircleTagInfo;
import com.share.sharead.main.circle.event.PublishCircleEvent;
import com.share.sharead.main.circle.iviewer.IGetCircleTagViewer;
import com.share.sharead.main.circle.presenter.CirclePresenter;
import com.share.sharead.utils.Base64Utils;
import com.share.sharead.utils.BitmapUtils;
import com.share.sharead.widget.NoScrollRecyclerView;
import com.share.sharead.widget.SimlpeTextWatcher;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发动态
 */

public class PublishCircleActivity extends BaseActivity implements IGetCircleTagViewer, ISimpleViewer {

    /**
     * These view fields are filled by PublishCircleActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate, so they are null before that call.
     */
    TextView tvLeft;
    TextView tvTitle;
    TextView tvRight;
    NoScrollRecyclerView rvSelectedTag;
    EditText etInput;
    NoScrollRecyclerView rvPhoto;
    RecyclerView rvTag;

    /**
     * Picked photos in display order. PictureAdapter positions index straight into this list, and
     * its size decides where the add tile sits and whether the post can go out without text.
     */
    private List<Uri> mPictureUris;
    private PictureAdapter pictureAdapter;
    private CommonCircleTagAdapter commonCircleTagAdapter;
    /**
     * tagList holds the tags from the presenter. selectedTagList stays null until the first tag
     * tap, then holds the tags toggled on, in tap order.
     */
    private List<CircleTagInfo> selectedTagList, tagList;
    /**
     * This stays null until the first publish encodes the photos. Once it is set, publishCircle
     * sends it as is until the photo selection changes.
     */
    private StringBuffer mSbPhotos;//图片转成的Base64

    //region life cycle

    MyHandler handler = new MyHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_circle);
        ButterKnife.bind(this);
        // Must exist before initView, because attaching the adapter leads to getItemCount, which
        // reads its size.
        mPictureUris = new ArrayList<>();
        // The tag result is delivered to onGetCircleTag, which uses rvTag and rvSelectedTag, so
        // the views must already be bound.
        CirclePresenter.getInstance().getCircleTag(this);
        initView();
    }

    //endregion

    //region init

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    public void initView() {

        tvTitle.setText("发动态");
        tvRight.setText("发表");
        tvRight.setTextColor(getResources().getColorStateList(R.color.color_get_code_txt));
        // Publishing starts disabled, and checkPublishable turns it on once there is text or a
        // photo.
        tvRight.setEnabled(false);

        final int photoNumPerRow = 3;
        // Three cells per row. Nine photos fill three rows, and no tenth cell appears because
        // getItemCount drops the add tile at nine.
        rvPhoto.setLayoutManager(new GridLayoutManager(this, photoNumPerRow) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        pictureAdapter = new PictureAdapter();
        rvPhoto.setAdapter(pictureAdapter);

        rvSelectedTag.setLayoutManager(getFlexBoxLayoutManager());
        rvTag.setLayoutManager(getFlexBoxLayoutManager());

        // Each text change reruns checkPublishable, so the publish button follows whether the
        // trimmed text is empty.
        etInput.addTextChangedListener(new SimlpeTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkPublishable();
            }
        });
        GuidanceDialog.showGuidanceDialog(this, 4);
    }

    /**
     * A new manager is built per call because a RecyclerView layout manager can be attached to one
     * list only. Items flow in rows that wrap, and the list does not scroll vertically on its own.
     */
    private FlexboxLayoutManager getFlexBoxLayoutManager() {
        FlexboxLayoutManager manager = new FlexboxLayoutManager() {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.STRETCH);
        return manager;
    }

    //endregion

    //region listener

    public void onClick(View v) {
        // Called through the bindings for tv_left and tv_right. Back asks for confirmation before
        // finishing, and the right button publishes.
        switch (v.getId()) {
            case R.id.tv_left:
                new CommonDialog(this)
                        .showGiveupEditCircle()
                        .setOnConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                break;
            case R.id.tv_right:
                publishCircle();
                break;
        }
    }

    /**
     * Rechecks the input, shows the loading view, then either encodes the photos on a new thread
     * or reuses the cached encoding. Both paths end in a message to handler, which was created on
     * the main thread, so the request is built there.
     */
    private void publishCircle() {
        if (!checkPublishable()) {
            return;
        }

        showLoadingView();
        if (mSbPhotos == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Example: two photos give "b64a,b64b", while no photos give an empty string
                    // and the request carries no images.
                    mSbPhotos = new StringBuffer();
                    for (int i = 0; i < mPictureUris.size(); i++) {
                        Bitmap bitmap = BitmapUtils.readBitmapFromFileDescriptor(getContentResolver(), mPictureUris.get(i));
                        String b64 = Base64Utils.bitmapToBase64(bitmap);
                        mSbPhotos.append(b64);
                        if (i < mPictureUris.size() - 1) {
                            mSbPhotos.append(",");
                        }
                    }
                    // Message 0 is only a signal. handleMessage reads everything it needs from the
                    // activity.
                    handler.sendEmptyMessage(0);
                }
            }).start();
        } else {
            handler.sendEmptyMessage(0);
        }
    }


    /**
     * Holds the activity weakly so that a pending message does not keep it alive. If it has
     * already been collected, the message is dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<PublishCircleActivity> mActivity;

        public MyHandler(PublishCircleActivity activity) {
            mActivity = new WeakReference<PublishCircleActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PublishCircleActivity activity = mActivity.get();
            if(activity == null){
                return;
            }
            String content = activity.etInput.getText().toString().trim();
            List<CircleTagInfo> circleTagInfoList = activity.selectedTagList;
            // Joins the selected tag IDs with commas in selection order, so IDs 3 then 7 become
            // "3,7". With no tags selected, the string is empty.
            StringBuffer sb = new StringBuffer();
            if (circleTagInfoList != null && circleTagInfoList.size() > 0) {
                for (int i = 0; i < circleTagInfoList.size(); i++) {
                    sb.append(circleTagInfoList.get(i).getId());
                    if (i < circleTagInfoList.size() - 1) {
                        sb.append(",");
                    }
                }
            }

            // The activity is passed as the viewer, and its onSuccessed and onError both hide the
            // loading view shown in publishCircle.
            CirclePresenter.getInstance().publishCircle(MyApplication.getInstance().getUserId_2(),sb.toString(),content,
                    activity.mSbPhotos.toString(),activity);

        }
    }

    //endregion

    //region business

    public boolean checkPublishable() {

        // Publishable when the trimmed text is non-empty or at least one photo is picked, so text
        // made only of spaces counts only if photos exist. Each call also updates the button's
        // enabled state.
        String content = etInput.getText().toString().trim();
        if (!content.isEmpty()) {
            tvRight.setEnabled(true);
            return true;
        } else {
            if (mPictureUris != null && mPictureUris.size() > 0) {
                tvRight.setEnabled(true);
                return true;
            }
        }
        tvRight.setEnabled(false);
        return false;
    }

    //endregion

    //region viewer

    @Override
    public void onGetCircleTag(List<CircleTagInfo> circleTagInfos) {
        // Replaces the tag list and its adapter on each call. A tap toggles the tag through
        // contains and remove, which use CircleTagInfo equality. The selected row then gets a
        // fresh adapter instead of a change notification.
        this.tagList = circleTagInfos;
        commonCircleTagAdapter = new CommonCircleTagAdapter(this, this.tagList);
        commonCircleTagAdapter.setOnItemClickListener(new CommonCircleTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CircleTagInfo info) {
                if (selectedTagList == null) {
                    selectedTagList = new ArrayList<>();
                }
                if (selectedTagList.contains(info)) {
                    selectedTagList.remove(info);
                } else {
                    selectedTagList.add(info);
                }
                rvSelectedTag.setAdapter(new CommonCircleTagAdapter(PublishCircleActivity.this, selectedTagList).setNoBackground(true));
            }
        });

        rvTag.setAdapter(commonCircleTagAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 100 is the request the add tile starts, and results without a data URI are ignored.
        // New photos are appended, and the cached Base64 is dropped so the next publish encodes
        // again.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                mPictureUris.addAll(SelectPictureActivity.getReturePhotos(data));
                mSbPhotos = null;
                checkPublishable();
                pictureAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        hideLoadingView();
        super.onError(code,msg);
    }

    @Override
    public void onSuccessed(Object result) {
        // The event is posted before finishing so subscribers learn of the new post, and RESULT_OK
        // goes back to the caller.
        EventBus.getDefault().post(new PublishCircleEvent());
        hideLoadingView();
        setResult(RESULT_OK);
        finish();
    }

    //endregion

    /*******************  adapter  *********************/

    private class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureViewHolder> {

        @Override
        public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_photo, parent, false);
            return new PictureViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PictureViewHolder holder, final int position) {

            // Type 1 is the trailing add tile, present only while fewer than nine photos exist.
            // Type 0 shows the photo at the same index in mPictureUris.
            int viewType = getItemViewType(position);
            if (viewType == 1) {
                holder.tvTake.setVisibility(View.VISIBLE);
                holder.tvTake.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PublishCircleActivity.this, SelectPictureActivity.class);
                        // The picker is asked for the photos still missing to 9, the same
                        // limit getItemCount uses.
                        int selectCount = 9 - mPictureUris.size();
                        intent.putExtra("select_count", selectCount);
                        startActivityForResult(intent, 100);
                    }
                });
                holder.ivPhoto.setVisibility(View.GONE);
                holder.tvClear.setVisibility(View.GONE);
            } else {
                holder.ivPhoto.setVisibility(View.VISIBLE);
                holder.tvClear.setVisibility(View.VISIBLE);
                holder.tvTake.setVisibility(View.GONE);
                Glide.with(PublishCircleActivity.this).load(mPictureUris.get(position)).into(holder.ivPhoto);
                holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ImagePreviewHelper(PublishCircleActivity.this, true).showImage(mPictureUris.get(position));
                    }
                });
                holder.tvClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Turns the URI into a File and deletes it if it exists. A URI that
                            // cannot become a file throws, the exception is ignored, and the entry
                            // is still removed below.
                            File fdelete = new File(new URI(mPictureUris.get(position).toString()));
                            if (fdelete.exists()) {
                                fdelete.delete();
                            }
                        } catch (Exception e) {
                        }

                        // Removing shifts the later photos down one index. notifyDataSetChanged
                        // rebinds the cells so their captured positions match again, and clearing
                        // mSbPhotos makes the next publish encode again.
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
            // Example: four photos give five cells, the fifth being the add tile. Nine photos give
            // nine cells with no tile.
            if (mPictureUris.size() < 9) {
                return mPictureUris.size() + 1;
            } else {
                return mPictureUris.size();
            }
        }

        @Override
        public int getItemViewType(int position) {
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

            public PictureViewHolder(View itemView) {
                super(itemView);
                tvTake = (TextView) itemView.findViewById(R.id.tv_take);
                ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
                tvClear = (TextView) itemView.findViewById(R.id.tv_clear);
            }
        }
    }
}
