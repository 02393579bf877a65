/*
 * Shows a full-screen dialog that pages through images with pinch-zoom views loaded by Glide. The
 * images come either as string addresses or as Uris. showImageUrls or showImageUris stores the
 * list and sets the shared type flag, then setData puts a new PhotosAdapter on the bound
 * ViewPager, moves to the start index and shows the dialog. The adapter reads the type and both
 * lists on every call, so the flag and list must be set before setData runs. Tapping any page
 * dismisses the dialog.
 */
package com.share.sharead.common;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.share.sharead.R;

import java.util.List;

public class ImageShowHelper extends Dialog {

    protected Context context;


    protected List<String> imageUrls;
    protected List<Uri> imageUris;

    /**
     * Selects which list the adapter reads: 0 reads imageUrls and 1 reads imageUris. Any other
     * value makes getCount report zero pages.
     */
    int type = 0;// 0 urls 1 uris

    @BindView(R.id.vp_photos)
    ViewPager vpPhotos;




    public ImageShowHelper(Context context) {
        this(context,R.style.AppFullTheme);

    }
    /**
     * The layout must be set before ButterKnife.bind, because binding looks up vp_photos in the
     * dialog's content; until then vpPhotos is null.
     */
    protected ImageShowHelper(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_image_show);
        ButterKnife.bind(this);
    }





    public void showImageUrls(List<String> urls){
        showImageUrls(urls,0);
    }
    /**
     * A null list is still stored and still switches type to 0, but the method returns without
     * showing anything, and the pager keeps its previous adapter.
     */
    public void showImageUrls(List<String> urls, int index){
        imageUrls = urls;
        type = 0;
        if(urls==null){
            return;
        }
        setData(index);
    }


    public void showImageUris(List<Uri> uris){
        showImageUris(uris,0);
    }
    public void showImageUris(List<Uri> uris, int index){
        imageUris = uris;
        type = 1;
        if(uris==null){
            return;
        }
        setData(index);
    }

    /**
     * An index at or past the list size falls back to 0; for example, index 5 with 3 urls opens
     * the first image. A negative index passes through to setCurrentItem unchanged. A new adapter
     * is built on every call so the pager reads getCount again.
     */
    protected void setData(int index){
        if(type==0&&index>=imageUrls.size()){
            index = 0;
        }else if(type==1&&index>=imageUris.size()){
            index = 0;
        }
        vpPhotos.setAdapter(new PhotosAdapter());
        vpPhotos.setCurrentItem(index);
        show();
    }



    private class PhotosAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            // Returns 0 when the list for the current type is null, so the pager shows no pages
            // instead of failing.
            switch (type){
                case 0:
                    if(imageUrls!=null)
                        return imageUrls.size();
                    break;
                case 1:
                    if(imageUris!=null)
                        return imageUris.size();
                    break;
            }

            return 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is the PhotoView itself, as returned from instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(context);
            // A minimum scale of 0.5 lets the user zoom out to half size.
            photoView.setMinimumScale(0.5f);
            switch (type){
                case 0:
                    Glide.with(getContext())
                            .load(imageUrls.get(position))
                            .into(photoView);
                    break;
                case 1:
                    Glide.with(getContext())
                            .load(imageUris.get(position))
                            .into(photoView);

                    break;
            }

            photoView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // The view is added to the container before it is returned, and destroyItem later
            // removes that same object.
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }


}
