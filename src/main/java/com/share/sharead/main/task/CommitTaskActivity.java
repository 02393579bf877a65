/*
 * Lets the user attach the required number of photos to a task execution, add a remark, and submit
 * them. onCreate reads the task id, execution id and photo count from the intent. Picked photo
 * Uris accumulate in mPictureUris through onActivityResult and are removed by each cell's clear
 * control. The commit button is enabled only when the photo count equals the required count.
 * Submitting Base64-encodes the photos on a worker thread into a comma-joined string cached in
 * mSbPhotos, which any photo change resets, and then sends CommitTaskRequest. On success it calls
 * Utils.clearCarshFiles and returns RESULT_OK.
 */
package com.share.sharead.main.task;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.common.GuidanceDialog;
import com.share.sharead.common.ImagePreviewHelper;
import com.share.sharead.common.SelectPictureActivity;
import com.share.sharead.model.SimpleModel;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.request.CommitTaskRequest;
import com.share.sharead.net.request.SimpleRequest;
import com.share.sharead.utils.Base64Utils;
import com.share.sharead.utils.BitmapUtils;
import com.share.sharead.utils.Utils;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class CommitTaskActivity extends BaseActivity implements View.OnClickListener {

    public static final String TASK_ID = "task_id";
    public static final String EXECUTE_ID = "execute_id";
    /**
     * The count arrives as a String extra and is parsed in onCreate.
     */
    public static final String PHOTO_NUM = "photo_num";
    private TextView mTvLeft;
    private TextView mTvTitle;
    private TextView mTvRight;

    private RecyclerView mRvPhoto;
    private RecyclerView mRvTag;
    private PictureAdapter mPictureAdapter;

    private TextView mTvPhotoCount;
    private EditText mEtRemark;
    private Button mBtnCommit;

    /**
     * Required number of photos. It caps the grid and decides whether commit is enabled.
     */
    private int mPhotoNum;
    private List<Uri> mPictureUris;

    private String mTaskId;
    private String mExecuteId;

    private ContentResolver mContentResolver;
    private List<SimpleModel> mTags;
    private List<SimpleModel> mSelectTags;

    /**
     * Comma-separated Base64 photos from the last encoding. Null means the current photo list has
     * not been encoded yet.
     */
    private StringBuffer mSbPhotos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTaskId = getIntent().getStringExtra(TASK_ID);
        mExecuteId = getIntent().getStringExtra(EXECUTE_ID);

        // Parsed before the id check, so the count extra must be present and numeric for the
        // activity to start.
        mPhotoNum = Integer.valueOf(getIntent().getStringExtra(PHOTO_NUM));

        if (TextUtils.isEmpty(mTaskId) || TextUtils.isEmpty(mExecuteId)) {
            finish();
            return;
        }

        mContentResolver = getContentResolver();
        setContentView(R.layout.activity_commit_task);

        mPictureUris = new ArrayList<>();

        initView();
        requestPermission();
    }

    public void requestPermission() {

        //没有权限,则申请权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Asks for storage write access only when it is not granted and no rationale is to be
            // shown. When the rationale flag is true, no request is made.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    100);
        }

    }

    private void initView() {
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);

        mTvPhotoCount = (TextView) findViewById(R.id.tv_photo_count);
        mRvPhoto = (RecyclerView) findViewById(R.id.rv_photo);
        mRvTag = (RecyclerView) findViewById(R.id.rv_tag);
        mEtRemark = (EditText) findViewById(R.id.et_remark);
        mBtnCommit = (Button) findViewById(R.id.btn_commit);

        mTvTitle.setText("提交任务");

        // The header shows the required count, not the number of photos already chosen.
        mTvPhotoCount.setText(String.format(getResources().getString(R.string.str_main_task_photo_count),
                "" + mPhotoNum));

        mRvPhoto.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mRvTag.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Kept in a field so onActivityResult can refresh the grid after a photo is picked.
        mPictureAdapter = new PictureAdapter();
        mRvPhoto.setAdapter(mPictureAdapter);

        mTvLeft.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);

        // 显示引导弹框
        GuidanceDialog.showGuidanceDialog(this, 2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.btn_commit:
                submit();
                break;
        }
    }

    private void getTags() {

        // The response is recognised in onRequestSuccessful by comparing this same URL.
        SimpleRequest request = new SimpleRequest("http://api.phototask.example/index.php/ApiHome/Task/tasksee");
        sendRequest(request, SimpleModel.class);
    }

    /**
     * Runs in two passes. The first call, with mSbPhotos null, encodes the photos on a worker
     * thread, and the handler then calls submit again on the main thread to send the request. Once
     * mSbPhotos is set, later calls send the same string without re-encoding, until the photos
     * change.
     */
    private void submit() {

        // Shown on both passes. It is hidden only in the CommitTaskRequest success branch.
        showLoadingView();

        // 照片转码
        if (mSbPhotos == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Built on the worker thread and read on the main thread after the handler
                    // message.
                    mSbPhotos = new StringBuffer();
                    for (int i = 0; i < mPictureUris.size(); i++) {
                        // Each Uri is read through the ContentResolver and encoded. With two
                        // photos A and B the result is "A,B", with commas only between entries.
                        String photoString = Base64Utils.bitmapToBase64(BitmapUtils.readBitmapFromFileDescriptor(mContentResolver,
                                mPictureUris.get(i)));
                        mSbPhotos.append(photoString);
                        if (i < mPictureUris.size() -1) {
                            mSbPhotos.append(",");
                        }
                    }
                    // Returns to the main thread, where the handler calls submit again and, with
                    // mSbPhotos now set, takes the sending branch.
                    handler.sendEmptyMessage(0);
                }
            }).start();
            return;
        }

        String remark = mEtRemark.getText().toString().trim();
        CommitTaskRequest request = new CommitTaskRequest();
        request.rid = mTaskId;
        request.id = mExecuteId;
        request.uid = MyApplication.getInstance().getUserId_2();
        request.remarks = remark;
        // Reuses the cached string, so a second submit with unchanged photos skips encoding.
        request.photo = mSbPhotos.toString();
        sendRequest(request, null);
    }

    /**
     * Created on the main thread, so messages run on the main looper, where submit may touch
     * views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            submit();
        }
    };

    @Override
    public void onRequestSuccessful(BaseRequest requestId, BaseResponse response) {
        // SimpleRequest responses are matched by URL, since the class alone does not identify
        // them.
        if (requestId.getUrl().equals("http://api.phototask.example/index.php/ApiHome/Task/tasksee")) {
            mTags = (List<SimpleModel>) response.getContent();

            if (mTags != null && mTags.size() > 0) {
                // The selection list is created only when tags exist, together with the adapter
                // that uses it.
                mSelectTags = new ArrayList<>();
                mRvTag.setAdapter(new TaskTagAdapter());
            }
        }

        // A successful submission clears cached files, hides loading, reports RESULT_OK to the
        // caller and closes.
        if (requestId instanceof CommitTaskRequest) {

            // 清除缓存 照片文件
            Utils.clearCarshFiles();

            hideLoadingView();
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 100 matches the picker started from the add cell, and each result appends one Uri.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                mPictureUris.add(data.getData());
                // The photo list changed, so the cached encoding is dropped and the next submit
                // re-encodes.
                mSbPhotos = null;
                checkCimmitEnable();
                mPictureAdapter.notifyDataSetChanged();
            }
        }
    }

    public void checkCimmitEnable() {
        // Enabled only when exactly mPhotoNum photos are chosen. For example, with a count of 3,
        // two photos leave it disabled. The size check also keeps it disabled when the count is 0.
        if (mPictureUris.size() == 0 || mPictureUris.size() != mPhotoNum) {
            mBtnCommit.setEnabled(false);
        } else {
            mBtnCommit.setEnabled(true);
        }
    }

    /**
     * Editable grid with one cell per chosen photo. A trailing add cell appears while fewer than
     * mPhotoNum photos are chosen.
     */
    private class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureViewHolder> {

        private final int TYPE_RELEASE_ADD = 1;
        private final int TYPE_NORMAL = 0;

        @Override
        public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_photo,
                    parent, false);
            return new PictureViewHolder(v);
        }

        @Override
        public void onBindViewHolder(PictureViewHolder holder, final int position) {
            // The add cell is always the slot just after the last photo.
            if (getItemViewType(position) == TYPE_RELEASE_ADD) {
                // 添加
                holder.tvTake.setVisibility(View.VISIBLE);
                holder.tvTake.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CommitTaskActivity.this, SelectPictureActivity.class);
                        intent.putExtra("view_type", 1);
                        // The picked Uri comes back through onActivityResult under code 100.
                        startActivityForResult(intent,100);
                    }
                });

                holder.ivPhoto.setVisibility(View.GONE);
                holder.tvClear.setVisibility(View.GONE);
            } else {
                holder.ivPhoto.setVisibility(View.VISIBLE);
                holder.tvClear.setVisibility(View.VISIBLE);
                holder.tvTake.setVisibility(View.GONE);

                // 显示照片
                Glide.with(CommitTaskActivity.this).load(mPictureUris.get(position))
                        .into(holder.ivPhoto);

                holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagePreviewHelper helper = new ImagePreviewHelper(CommitTaskActivity.this, true);
                        helper.showImage(mPictureUris.get(position));
                    }
                });

                holder.tvClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 删除缓存文件
                        try {
                            // Converts the Uri to a File in order to delete the cached file. A Uri
                            // that is not a file Uri makes File throw, so deletion is skipped, but
                            // the photo is still removed from the list.
                            File file = new File(new URI(mPictureUris.get(position).toString()));
                            file.delete();
                        }catch (Exception e) {

                        }

                        // position is the index captured at bind time. notifyDataSetChanged
                        // rebinds every cell, so later clicks use fresh indices.
                        mPictureUris.remove(position);
                        mSbPhotos = null;
                        checkCimmitEnable();
                        notifyDataSetChanged();
                    }
                });
            }


        }

        @Override
        public int getItemCount() {

            // Example: with a count of 3 and two photos there are three cells, two photos plus the
            // add cell. With three photos there is no add cell.
            return mPictureUris.size() < mPhotoNum
                    ? mPictureUris.size() + 1 : mPictureUris.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A position equal to the photo count is the add cell. That position exists only when
            // getItemCount added the extra slot.
            return position == mPictureUris.size() ? TYPE_RELEASE_ADD : TYPE_NORMAL;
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

    /**
     * Selectable tag chips. Each tap toggles the view's selected state and adds the tag to, or
     * removes it from, mSelectTags.
     */
    private class TaskTagAdapter extends RecyclerView.Adapter<TaskTagAdapter.TagViewHolder> {

        @Override
        public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commit_task_tag,
                    parent, false);
            return new TagViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final TagViewHolder holder, final int position) {

            // set name
            holder.tvName.setText(mTags.get(position).content);

            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.tvName.isSelected()) {
                        holder.tvName.setSelected(false);
                        // Removes the same SimpleModel object from mTags that was added on
                        // selection.
                        mSelectTags.remove(mTags.get(position));
                    } else {
                        holder.tvName.setSelected(true);
                        mSelectTags.add(mTags.get(position));
                    }
                    // Re-checks the commit button, whose rule looks only at the photo count.
                    checkCimmitEnable();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mTags.size();
        }

        public class TagViewHolder extends RecyclerView.ViewHolder {

            public TextView tvName;

            public TagViewHolder(View itemView) {
                super(itemView);

                tvName = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
