/*
 * Full-screen image viewer dialog with two modes: a single zoomable PhotoView filled by a
 * showImage overload, or a ViewPager of PhotoInfo pages opened by showImages. An option bar
 * carries cancel and confirm buttons that forward to an OnOptionListener. Every click routed to
 * onClick closes the dialog after any listener call. The private constructor inflates the layout
 * and wires the buttons, and the public ones decide whether the option bar stays visible.
 */
package com.share.sharead.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.share.sharead.R;
import com.share.sharead.model.CommitDetailModel;

import java.io.File;
import java.util.List;

public class ImagePreviewHelper extends Dialog implements View.OnClickListener {

    private View mVOption;
    private PhotoView mPvPiture;
    private ViewPager mVpPager;
    private ImageView mIvPass;
    private ImageButton mIbCancel;
    private ImageButton mIbConfirm;
    private List<CommitDetailModel.PhotoInfo> mPictres;
    private Context mContext;
    private boolean mIsJsutView;

    public void setOptionListener(OnOptionListener l) {
        mListener = l;
    }

    /**
     * With justVeiw true the option bar is hidden and tapping the single photo closes the dialog;
     * with false the bar stays and the photo gets no tap handler.
     */
    public ImagePreviewHelper(Context context, boolean justVeiw) {
        this(context, R.style.AppFullTheme);
        this.mIsJsutView = justVeiw;
        if (justVeiw) {
            mVOption.setVisibility(View.GONE);
            mPvPiture.setOnClickListener(this);
        }
    }

    /**
     * Hides the option bar; the single photo gets no tap handler here.
     */
    public ImagePreviewHelper(Context context) {
        this(context, R.style.AppFullTheme);
        mVOption.setVisibility(View.GONE);
    }

    private ImagePreviewHelper(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        setContentView(R.layout.dialog_image_browse);

        mVOption = findViewById(R.id.rl_option);
        mPvPiture = findViewById(R.id.pv_piture);
        mVpPager = findViewById(R.id.vp_photos);
        mIvPass = findViewById(R.id.iv_pass);
        mIbCancel = findViewById(R.id.ib_cancel);
        mIbConfirm = findViewById(R.id.ib_confirm);

        mIbCancel.setOnClickListener(this);
        mIbConfirm.setOnClickListener(this);


    }

    /**
     * Each overload hands its source to Glide, which loads it into the single PhotoView, then
     * shows the dialog.
     */
    public void showImage(Uri url) {
        Glide.with(getContext()).load(url).into(mPvPiture);
        this.show();
    }

    public void showImage(File url) {
        Glide.with(getContext()).load(url).into(mPvPiture);
        this.show();
    }

    public void showImage(Bitmap bitmap) {
        Glide.with(getContext()).load(bitmap).into(mPvPiture);
        this.show();
    }

    public void showImage(String url) {
        Glide.with(getContext()).load(url).into(mPvPiture);
        this.show();
    }

    /**
     * 加载本地图片资源
     */
    public void showImage(int id) {
        Glide.with(getContext()).load(id).into(mPvPiture);
        this.show();
    }

    /**
     * The list is stored before the adapter is created, since the adapter reads it for its count
     * and pages; the single view is hidden in favour of the pager.
     */
    public void showImages(List<CommitDetailModel.PhotoInfo> mPictres, int currentIndex) {
        this.mPictres = mPictres;
        mVpPager.setVisibility(View.VISIBLE);
        mPvPiture.setVisibility(View.GONE);
        PhotosAdapter mAdapter = new PhotosAdapter();
        mVpPager.setAdapter(mAdapter);
        // Set after the adapter is attached so the pages exist; ViewPager clamps an index outside
        // the list.
        mVpPager.setCurrentItem(currentIndex);
        this.show();
    }

    private OnOptionListener mListener;

    @Override
    public void onClick(View v) {
        // The photo view has no case here, so its click only dismisses.
        switch (v.getId()) {
            case R.id.ib_cancel:
                if (mListener != null) {
                    mListener.onCancel();
                }
                break;
            case R.id.ib_confirm:
                if (mListener != null) {
                    mListener.onConfirm();
                }
                break;

        }
        // Runs for every click, including both buttons, so a listener never has to close the
        // dialog itself.
        dismiss();
    }


    private class PhotosAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPictres.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Built per page; the minimum scale of 0.5 lets the user zoom out to half size.
            PhotoView photoView = new PhotoView(mContext);
            photoView.setMinimumScale(0.5f);
            Glide.with(getContext()).load(mPictres.get(position).photo).into(photoView);

            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // The page view itself is the key object, which is why isViewFromObject compares by
            // identity.
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Called for the visible page after its neighbours are built, so mIvPass follows it:
            // it is shown only when the item's type is the string "3". type must not be null.
            if (mPictres.get(position).type.equals("3")) {
                mIvPass.setVisibility(View.VISIBLE);
            } else {
                mIvPass.setVisibility(View.GONE);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public interface OnOptionListener {
        void onCancel();

        void onConfirm();
    }
}
