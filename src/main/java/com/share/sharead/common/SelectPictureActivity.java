/*
 * Picks images for a caller and returns them as an activity result. They come either from a camera
 * capture into a file shared through a FileProvider, or from a multi-select in the Matisse gallery
 * picker. The caller's VIEW_TYPE extra chooses the mode. Camera or album mode starts that source
 * at once; with no VIEW_TYPE, a menu offers camera, album and cancel. Storage and camera
 * permission are checked before anything starts, and onRequestPermissionsResult resumes with
 * initView once enough are granted. onActivityResult handles request codes 100 (camera) and 101
 * (album), packs the result through setDataAndFinish, and callers read it back with
 * getReturePhotos.
 */
package com.share.sharead.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.share.sharead.R;
import com.share.sharead.utils.MyImageEngin;
import com.share.sharead.utils.Utils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectPictureActivity extends Activity implements View.OnClickListener {

    /**
     * Result extra key holding the ArrayList of Uris picked from the album.
     */
    public static final String DATA_PHOTOS_KEY = "photo_list";
    public static final String VIEW_TYPE = "view_type";

    /**
     * Caps the number of album images. It is read only in menu mode and defaults to 1.
     */
    public static final String SELECT_COUNT = "select_count";

    public static final int VIEW_TYPE_CAMERA = 1;
    public static final int VIEW_TYPE_ALBUM = 2;



    private TextView mTvCamera;
    private TextView mTvAlbum;
    private TextView mTvCancel;


    /**
     * photoFile is the camera output file and mPhotoURI is its content Uri. The camera app writes
     * into that Uri, and the same Uri is returned as the result data.
     */
    private File photoFile;
    private Uri mPhotoURI;


    /**
     * Set only after an album pick; when it is non-null it takes precedence over mPhotoURI in
     * setDataAndFinish.
     */
    private ArrayList<Uri> mPhotoURIs;


    /**
     * The order matters: index 0 is storage and index 1 is camera, and the checks below read them
     * by index.
     */
    private String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    private int selectPictureCount=1;

    public static Intent getCameraIntent(Context context){
        Intent intent = new Intent(context, SelectPictureActivity.class);
        intent.putExtra(VIEW_TYPE,VIEW_TYPE_CAMERA);
        return intent;
    }

    public static Intent getAlbumIntent(Context context){
        Intent intent = new Intent(context,SelectPictureActivity.class);
        intent.putExtra(VIEW_TYPE,VIEW_TYPE_ALBUM);
        return intent;
    }

    /**
     * This variant sets no VIEW_TYPE, so initView shows the menu and the count limits the album
     * pick.
     */
    public static Intent getAlbumIntent(Context context, int count){
        Intent intent = new Intent(context,SelectPictureActivity.class);
        intent.putExtra(SELECT_COUNT,count);
        return intent;
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(requestPermission()){
            initView();
        }
    }

    /**
     * Checks storage first, then camera, and returns true only when both are granted. For the
     * first permission that is missing: if a rationale should be shown, a dialog sends the user to
     * the app's settings and closes this screen; otherwise both permissions are requested with
     * code 100. Either way it returns false, and initView waits for the permission result.
     */
    public boolean requestPermission() {
        if (ActivityCompat.checkSelfPermission(this, needPermissions[0]) == PackageManager.PERMISSION_DENIED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                final CommonDialog commonDialog = new CommonDialog(this);
                commonDialog.setMsg("应用需要存储权限，请设置打开！");
                commonDialog.setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        commonDialog.dismiss();
                        finish();
                    }
                });
                commonDialog.show();
            } else {
                ActivityCompat.requestPermissions(this, needPermissions, 100);
            }
            return false;
        }


        if (ActivityCompat.checkSelfPermission(this, needPermissions[1]) == PackageManager.PERMISSION_DENIED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                final CommonDialog commonDialog = new CommonDialog(this);
                commonDialog.setMsg("应用需要相机权限，请设置打开！");
                commonDialog.setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        commonDialog.dismiss();
                        finish();
                    }
                });
                commonDialog.show();
            } else {
                ActivityCompat.requestPermissions(this, needPermissions, 100);
            }
            return false;
        }



        return true;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Camera mode needs only the camera grant and album mode only the storage grant, so each
        // resumes on its own permission. Menu mode needs both, and otherwise the screen closes.
        // requestCode is not checked.
        if(getIntent().getIntExtra(VIEW_TYPE,0)==VIEW_TYPE_CAMERA&&ActivityCompat.checkSelfPermission(this, needPermissions[1]) == PackageManager.PERMISSION_GRANTED){
            initView();
            return;
        }else if(getIntent().getIntExtra(VIEW_TYPE,0)==VIEW_TYPE_ALBUM&&ActivityCompat.checkSelfPermission(this, needPermissions[0]) == PackageManager.PERMISSION_GRANTED){
            initView();
            return;
        }else if(ActivityCompat.checkSelfPermission(this, needPermissions[0]) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, needPermissions[1]) == PackageManager.PERMISSION_GRANTED){
            initView();
        }else{
            finish();
        }

    }


    private void initView(){
        // When VIEW_TYPE is absent, getIntExtra returns 0, which falls through to the menu branch.
        if(getIntent().getIntExtra(VIEW_TYPE,0)==VIEW_TYPE_CAMERA){
            takePicture();
        }else if(getIntent().getIntExtra(VIEW_TYPE,0)==VIEW_TYPE_ALBUM){
            getPictureFormAlbum();
        }else {
            selectPictureCount = getIntent().getIntExtra(SELECT_COUNT,1);
            setContentView(R.layout.activity_select_picture);
            mTvCamera = (TextView) findViewById(R.id.tv_camera);
            mTvAlbum = (TextView) findViewById(R.id.tv_album);
            mTvCancel = (TextView) findViewById(R.id.tv_cancel);
            mTvCamera.setOnClickListener(this);
            mTvAlbum.setOnClickListener(this);
            mTvCancel.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_camera:
                takePicture();
                break;
            case R.id.tv_album:
                getPictureFormAlbum();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    public void takePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens if no app can handle image capture or if the file could not be created;
        // the screen then stays open with no result.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            try {
                photoFile = Utils.createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (photoFile != null) {
                // The authority string must match the FileProvider authority the app declares, or
                // getUriForFile throws.
                mPhotoURI = FileProvider.getUriForFile(this,
                        "com.share.sharead.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoURI);
                startActivityForResult(takePictureIntent, 100);
            }
        }

    }

    public void getPictureFormAlbum() {
        Set<MimeType> mimeTypeSet = new HashSet<>();
        mimeTypeSet.add(MimeType.JPEG);
        mimeTypeSet.add(MimeType.PNG);



        // countable numbers the picks, and maxSelectable caps them at selectPictureCount, which is
        // 1 unless set from the menu intent. The result returns with request code 101.
        Matisse.from(this)
                .choose(mimeTypeSet)
                .countable(true)
                .maxSelectable(selectPictureCount)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new MyImageEngin())
                .forResult(101);
    }

    public void showPicture() {
        ImagePreviewHelper helper = new ImagePreviewHelper(this,false);
        helper.showImage(mPhotoURI);
        helper.setOptionListener(new ImagePreviewHelper.OnOptionListener() {
            @Override
            public void onCancel() {
                try {
                    // A failed delete is ignored, and the screen closes either way.
                    new File(new URI(mPhotoURI.toString())).delete();
                } catch (Exception e) {
                }

                finish();
            }

            @Override
            public void onConfirm() {
                setDataAndFinish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For code 100 the image is already in mPhotoURI, because the camera app wrote to
        // EXTRA_OUTPUT.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setDataAndFinish();
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            mPhotoURIs = new ArrayList<>();

            List<Uri> mSelected = Matisse.obtainResult(data);

            if (mSelected!=null) {
                mPhotoURIs.addAll(mSelected);
            }
            setDataAndFinish();
        }else if(requestCode==100||getIntent().getIntExtra(VIEW_TYPE,0)==VIEW_TYPE_ALBUM){
            finish();
        }

    }

    /**
     * If both are set, the album's first Uri replaces the camera Uri as the data. For example,
     * with 3 album picks, the data is the first Uri and the extra holds all 3.
     */
    private void setDataAndFinish() {
        Intent intent = new Intent();
        if (mPhotoURI != null) {
            intent.setData(mPhotoURI);
        }
        if (mPhotoURIs != null) {
            intent.setData(mPhotoURIs.get(0));
            intent.putExtra(DATA_PHOTOS_KEY, mPhotoURIs);
        }
        setResult(RESULT_OK, intent);
        finish();
    }



    /**
     * A camera result carries no list extra, so this builds a one-item list from intent.getData().
     * That item is null if no data was set.
     */
    public static ArrayList<Uri> getReturePhotos(Intent intent) {
        ArrayList<Uri> uris = intent.getParcelableArrayListExtra(DATA_PHOTOS_KEY);
        if (uris == null) {
            uris = new ArrayList<>();
            uris.add(intent.getData());
        }
        return uris;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0 and 0 removes the exit animation for the back press.
        overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        // The same empty transition applies to every other way the screen closes.
        overridePendingTransition(0, 0);
    }

}
