/*
 * Lets a merchant fill in a product form and either publish it as a new product or, when the
 * screen is opened with extras, edit an existing one. onCreate binds the views and calls initView,
 * which resets the picture lists, loads the existing product through the presenter when extras are
 * present, and installs the input listeners. Chosen pictures are kept as Uris in uriList and shown
 * in a banner. Before sending, a worker thread encodes each picture as Base64, joins them with
 * commas and posts a message to AddGoodsHandler, which issues the presenter request. The presenter
 * is handed this activity as its viewer, and the IAddGoodsViewer callbacks hide the loading view
 * and then update the banner or close the screen.
 */
package com.share.sharead.merchant.release;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.share.sharead.MyApplication;
import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.common.SelectPictureActivity;
import com.share.sharead.merchant.bean.GoodsInfoBean;
import com.share.sharead.merchant.bean.PicBean;
import com.share.sharead.merchant.goodsviewer.IAddGoodsViewer;
import com.share.sharead.merchant.presenter.GoodsPresenter;
import com.share.sharead.utils.Base64Utils;
import com.share.sharead.utils.BitmapUtils;
import com.share.sharead.utils.GlideImageLoader;
import com.share.sharead.utils.SPUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加商品界面
 */

public class AddGoodsActivity extends BaseActivity implements IAddGoodsViewer {
    /**
     * Log tag used by the Log.i calls in the text watchers.
     */
    private String TAG = "song";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.add_goods_storage)
    TextView addStorage;                    //存入仓库
    @BindView(R.id.add_goods_shelves)
    TextView goodsShelves;                //  上架

    @BindView(R.id.pic_delete)
    ImageView picDelete;                   //  图片删除
    @BindView(R.id.pic_camera)
    ImageView picCamera;                   //  图片添加
    @BindView(R.id.goods_checkbox)
    CheckBox goodsCheckbox;
    @BindView(R.id.goods_photo_rl)
    RelativeLayout goodsPhotoRl;
    @BindView(R.id.pic_browse_rl)
    RelativeLayout goodsBrowseRl;
    @BindView(R.id.goods_type_rl)
    RelativeLayout goodsTypeRl;
    @BindView(R.id.goods_details_rl)
    RelativeLayout goodsDetailsRl;
    @BindView(R.id.modify_complete)
    TextView modifyComplete;
    @BindView(R.id.goods_options)
    LinearLayout goodsOptions;
    @BindView(R.id.goods_title_et)
    EditText goodsTitleEt;                  //  标题
    @BindView(R.id.goods_instructions_et)
    EditText goodsInstructionsEt;          //  说明
    @BindView(R.id.add_goods_type)
    TextView goodsType;
    @BindView(R.id.goods_price_et)
    EditText goodsPriceEt;                 //  价格
    @BindView(R.id.goods_inventory_et)
    EditText goodsInventoryEt;             //  库存
    @BindView(R.id.goods_freight_et)
    TextView goodsFreightEt;                //  运费
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.et_count)
    TextView etCount;
    @BindView(R.id.instructions_count)
    TextView etInstructionsCount;
    @BindView(R.id.goods_hint)
    TextView goodsHint;

    /**
     * islMaxCount is set when the title reaches 59 characters and cleared at 60; islMaxCount1 does
     * the same for the instructions at 299 and 300. Neither flag is read anywhere else in this
     * class.
     */
    private boolean islMaxCount = false, islMaxCount1 = false;
    /**
     * Server-side banner images of the product being edited, kept index-aligned with uriList so
     * that picPos selects both the image id to delete and the Uri to remove.
     */
    private List<GoodsInfoBean.Image> images;
    /**
     * picPos is the index of the banner page on screen; createBanner resets it to 0 and page
     * selection updates it. picCount holds the free slots (5 minus current pictures) computed
     * before the picker opens. iscoupons is 1 while the checkbox is checked and 0 otherwise, and
     * is sent with both the add and edit requests.
     */
    private int picPos = 0, picCount = 5, iscoupons = 0;
    /**
     * thisType is set by sendAddGoods and sent by the handler. The form strings are filled by
     * getValues1, and typeId also comes from the type picker or the loaded product. goodsId and
     * pageType come from the intent extras, and a non-null goodsId is what every branch uses to
     * detect edit mode.
     */
    private String title, thisType,                                                 //添加后商品的状态  上架（1） 还是 存入仓库（ 0 ）
            typeId, instructions, price, inventory, freight, goodsId,
            goods_rgsex,
            pageType;
    /**
     * Comma-joined Base64 of the banner pictures, built on worker threads and read by the handler;
     * each rebuild starts with setLength(0).
     */
    private StringBuffer mSbPhotos;
    private GoodsPresenter presenter;
    /**
     * Holds the activity only weakly; created during construction, so it posts to the main
     * thread's looper.
     */
    AddGoodsHandler handler = new AddGoodsHandler(this);
    int num = 0;
    /**
     * Static list of detail-picture Uris. uriToBase64 refuses to send while it is empty. initView
     * recreates it, and onDestroy clears it and sets it to null.
     */
    public static List<Uri> detailsUriList;          //  详情介绍图片

    /**
     * Detail images of the loaded product, passed as a Serializable to the details screen when
     * editing.
     */
    private List<GoodsInfoBean.DetailsImage> value;

    /**
     * Set when the details screen is opened for an existing product, so onResume reloads the
     * product once on return.
     */
    public boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods);

        // Binding must come before initView, which uses the bound views right away.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("发布商品");
        tvRight.setVisibility(View.GONE);
        // Created before getGoodsInfo and before any picker result, because both paths add to it.
        uriList = new ArrayList<>();
        mSbPhotos = new StringBuffer();
        presenter = GoodsPresenter.getInstance();
        // Starts in add mode, with the shelf and storage buttons shown and the modify button
        // hidden; getGoodsInfo swaps them when extras exist.
        goodsOptions.setVisibility(View.VISIBLE);
        modifyComplete.setVisibility(View.GONE);
        detailsUriList = new ArrayList<>();
        getGoodsInfo();
        inputType();
    }

    /**
     * Rebuilds the banner from uriList after every change to the list. picPos is reset to 0
     * because the restarted banner shows its first page, which keeps deletes aimed at the visible
     * picture.
     */
    public void createBanner() {
        //轮播图
        picPos = 0;
        banner.setBannerStyle(BannerConfig.NUM_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(uriList);
        banner.setBannerAnimation(Transformer.Default);
        //设置是否自动轮播，默认是“是”
        banner.isAutoPlay(false);
        //设置指示器的位置
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        // Records the selected page so the delete button acts on the picture currently shown.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                picPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 获取数据
     */
    public void getGoodsInfo() {
        // Any extras at all switch the screen to edit mode, reading the "id" and "type" keys; the
        // loaded product arrives in getGoodsInfo(GoodsInfoBean).
        if (getIntent().getExtras() != null) {
            tvTitle.setText("编辑商品");
            showLoadingView();
            goodsOptions.setVisibility(View.GONE);
            modifyComplete.setVisibility(View.VISIBLE);
            goodsId = getIntent().getExtras().getString("id");
            pageType = getIntent().getExtras().getString("type");
            //请求
            presenter.getGoodsInfo(MyApplication.getInstance().getUserId_2(), goodsId, this);
        }
    }


    /**
     * Attaches live counters: the title shows "n/60" and the instructions "n/300", refreshed on
     * each change. The checkbox is mapped to iscoupons.
     */
    public void inputType() {
        //监听标题输入的文字是否大于60个

        goodsTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //输入文本之前的状态
                Log.i(TAG, "输入文本之前的状态");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入文字中的状态，count是输入字符数
                Log.i(TAG, "输入文字中的状态，count是输入字符数");
                // Uses the whole field length rather than the count argument. For example, pasting
                // 3 characters into a 10-character title shows "13/60".
                int length = goodsTitleEt.length();
                etCount.setText(length + "/60");
                if (length == 59) {
                    islMaxCount = true;
                }
                if (length == 60) {
                    if (islMaxCount == true) {
                        islMaxCount = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                Log.i(TAG, "输入文字后的状态");
            }
        });
        goodsCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (goodsCheckbox.isChecked() == true) {
                    iscoupons = 1;
                } else {
                    iscoupons = 0;
                }
            }
        });
        goodsInstructionsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //输入文本之前的状态
                Log.i(TAG, "输入文本之前的状态");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入文字中的状态，count是输入字符数
                Log.i(TAG, "输入文字中的状态，count是输入字符数");
                int length = goodsInstructionsEt.length();
                etInstructionsCount.setText(length + "/300");
                if (length == 299) {
                    islMaxCount1 = true;
                }
                if (length == 300) {
                    if (islMaxCount1 == true) {
                        islMaxCount1 = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                Log.i(TAG, "输入文字后的状态");
            }
        });
    }

    /**
     * Dispatches taps by view id. The picker intent and bundle are built up front but are used
     * only by the two add-picture cases.
     */
    public void onClick(View view) {
        Intent intent = new Intent(AddGoodsActivity.this, SelectPictureActivity.class);
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                uriList.clear();
                break;
            // The shelf and storage buttons differ only in the status passed ("1" or "0"). The
            // loading view is shown first, and validation hides it again on failure.
            case R.id.add_goods_shelves:                                                                        //  上架
                showLoadingView();
                sendAddGoods("1");
                break;
            case R.id.add_goods_storage:                                                                        //  存入仓库
                showLoadingView();
                sendAddGoods("0");
                break;
            case R.id.pic_delete:
                //删除图片
                if (goodsId != null) {
                    showLoadingView();
                    if (images != null) {
                        presenter.goodsDeleteBanner(images.get(picPos).getId(), this);
                    }
                } else {
                    updataPic();
                }
                break;
            case R.id.pic_camera:
                //添加图片
                int remaining = 5 - uriList.size();
                picCount = remaining;
                if (remaining == 0) {
                    showToast("图片数量已到上限，请删除后再添加");
                } else {
                    bundle.putInt("select_count", remaining);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 101);
                }
                break;
            case R.id.modify_complete:                                                                             //  修改完成
                // Validation fills the form fields; on failure it stops before any loading view or
                // request.
                if (!getValues1()) {
                    break;
                }
                // Maps pageType "0" to status "1" and "1" to "0"; any other value leaves s null.
                String s = null;
                if (pageType.equals("0")) {
                    s = "1";
                } else if (pageType.equals("1")) {
                    s = "0";
                }
                showLoadingView();
                presenter.goodsEditComplete(goodsId, MyApplication.getInstance().getUserId_2(), title,
                        instructions, typeId, price, inventory, freight, s, iscoupons, this);
                break;
            case R.id.goods_type_rl:                                                                //  类别
                // The type picker returns "name" and "typeId" under request 111.
                Intent intent1 = new Intent(this, GoodsTypeActivity.class);
                startActivityForResult(intent1, 111);
                break;
            case R.id.goods_photo_rl:                                           //  添加图片
                int remain = 5 - uriList.size();
                picCount = remain;
                if (remain == 0) {
                    showToast("图片数量已到上限，请删除后再添加");
                } else {
                    bundle.putInt("select_count", remain);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.goods_details_rl:                                     //  商品详情
                // In edit mode the details screen receives the current detail images and the goods
                // id, and isRefresh makes onResume reload the product afterwards. In add mode it
                // is opened without extras.
                if (goodsId != null) {
                    Intent intentDetails = new Intent(AddGoodsActivity.this, AddGoodsDetailsActivity.class);
                    Bundle bundleDetails = new Bundle();
                    bundleDetails.putSerializable("value", (Serializable) value);
                    bundleDetails.putString("goodsId", goodsId);
                    intentDetails.putExtras(bundleDetails);
                    startActivity(intentDetails);
                    isRefresh = true;
                } else {
                    startActivity(new Intent(AddGoodsActivity.this, AddGoodsDetailsActivity.class));
                }
                break;
        }
    }

    /**
     * Runs validation and then encoding; the encoding path ends in handler message 1.
     */
    public void getValues() {
        if (getValues1()) {
            uriToBase64();
        }
    }

    /**
     * Reads the form into fields in a fixed order and stops at the first empty required value,
     * hiding the loading view and showing a toast. Freight is read with no check, so it may be
     * empty. Only emptiness is checked, not the number format of price or inventory.
     */
    private boolean getValues1() {
        title = goodsTitleEt.getText().toString();
        if (TextUtils.isEmpty(title)) {
            hideLoadingView();
            showToast("请输入商品标题");
            return false;
        }
        instructions = goodsInstructionsEt.getText().toString();
        if (TextUtils.isEmpty(instructions)) {
            hideLoadingView();
            showToast("请输入商品说明");
            return false;
        }
        if (TextUtils.isEmpty(typeId)) {
            hideLoadingView();
            showToast("请选择商品类别");
            return false;
        }
        price = goodsPriceEt.getText().toString();
        if (TextUtils.isEmpty(price)) {
            hideLoadingView();
            showToast("请输入商品价格");
            return false;
        }
        inventory = goodsInventoryEt.getText().toString();
        if (TextUtils.isEmpty(inventory)) {
            hideLoadingView();
            showToast("请输入商品库存");
            return false;
        }
        freight = goodsFreightEt.getText().toString();
        return true;
    }

    private StringBuffer detailsUri;

    /**
     * Records the target status for the handler, then runs validation and encoding; the request
     * itself is sent later by the handler.
     */
    public void sendAddGoods(String pageType) {
        thisType = pageType;
        getValues();
        return;
    }

    /**
     * Requires at least one banner picture and one detail picture before the worker starts.
     * detailsUri is recreated on each call, so earlier detail data is dropped. The worker encodes
     * both lists and sends message 1 so the handler issues addGoods.
     */
    private void uriToBase64() {
        detailsUri = new StringBuffer();
        if (uriList.size() == 0) {
            hideLoadingView();
            showToast("请添加产品图");
            return;
        }
        if (detailsUriList.size() == 0) {
            hideLoadingView();
            showToast("请添加详情图片");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                showLoadingView();
                String mUserPortrait;
                // mSbPhotos is shared by every send and picker upload, so it is emptied before
                // reuse.
                mSbPhotos.setLength(0);
                for (int i = 0; i < uriList.size(); i++) {
                    mUserPortrait = Base64Utils.bitmapToBase64(BitmapUtils.readBitmapFromFileDescriptor(getContentResolver(),
                            uriList.get(i)));
                    mSbPhotos.append(mUserPortrait);
                    // A separator goes only between items, so three pictures give "a,b,c" with no
                    // trailing comma.
                    if (i < uriList.size() - 1) {
                        mSbPhotos.append(",");
                    }
                }
                if (detailsUriList.size() > 0) {
                    for (int i = 0; i < detailsUriList.size(); i++) {
                        mUserPortrait = Base64Utils.bitmapToBase64(BitmapUtils.readBitmapFromFileDescriptor(getContentResolver(),
                                detailsUriList.get(i)));
                        detailsUri.append(mUserPortrait);
                        if (i < detailsUriList.size() - 1) {
                            detailsUri.append(",");
                        }
                    }
                }
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }).start();

    }

    /**
     * Banner picture Uris in display order: local Uris from the picker, or Uris parsed from server
     * image titles. Their indexes match the banner pages.
     */
    private List<Uri> uriList;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            ArrayList<Uri> returePhotos = SelectPictureActivity.getReturePhotos(data);
            if (returePhotos != null && returePhotos.size() > 0) {
                // In edit mode the new picks replace uriList and are encoded and sent through
                // message 2 as new banner images. The banner is then rebuilt from the server's
                // reply in goodsAddBanner. In add mode the picks are appended and shown at once.
                if (goodsId != null) {
                    uriList.clear();
                    uriList.addAll(returePhotos);
                    showLoadingView();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String mUserPortrait;
                            mSbPhotos.setLength(0);
                            for (int i = 0; i < uriList.size(); i++) {
                                mUserPortrait = Base64Utils.bitmapToBase64(BitmapUtils.readBitmapFromFileDescriptor(getContentResolver(),
                                        uriList.get(i)));
                                mSbPhotos.append(mUserPortrait);
                                if (i < uriList.size() - 1) {
                                    mSbPhotos.append(",");
                                }
                            }
                            Message message = new Message();
                            message.what = 2;
                            handler.sendMessage(message);
                        }
                    }).start();
                } else {
                    uriList.addAll(returePhotos);
                    createBanner();
                }
            }
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            ArrayList<Uri> returePhotos = SelectPictureActivity.getReturePhotos(data);
            if (returePhotos != null && returePhotos.size() > 0) {
                if (goodsId != null) {
                    uriList.clear();
                    uriList.addAll(returePhotos);
                    showLoadingView();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String mUserPortrait;
                            mSbPhotos.setLength(0);
                            for (int i = 0; i < uriList.size(); i++) {
                                mUserPortrait = Base64Utils.bitmapToBase64(BitmapUtils.readBitmapFromFileDescriptor(getContentResolver(),
                                        uriList.get(i)));
                                mSbPhotos.append(mUserPortrait);
                                if (i < uriList.size() - 1) {
                                    mSbPhotos.append(",");
                                }
                            }
                            Message message = new Message();
                            message.what = 2;
                            handler.sendMessage(message);
                        }
                    }).start();
                } else {
                    uriList.addAll(returePhotos);
                    createBanner();
                }
                // Only request 100 hides the empty placeholder and hint and shows the browsing
                // panel.
                goodsPhotoRl.setVisibility(View.GONE);
                goodsHint.setVisibility(View.GONE);
                goodsBrowseRl.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            // typeId is stored even when no name comes back; the label changes only when a name is
            // present.
            String name = data.getExtras().getString("name") ;
            typeId = data.getExtras().getString("typeId");
            if (name!=null){
                goodsType.setText(name);
            }
        }
    }

    @Override
    public void getGoodsInfo(GoodsInfoBean data) {
        hideLoadingView();
        if (data.getImages() != null && data.getImages().size() > 0) {
            images = data.getImages();
            uriList.clear();
            for (int i = 0; i < images.size(); i++) {
                uriList.add(Uri.parse(images.get(i).getTitle()));
            }
            createBanner();
            goodsPhotoRl.setVisibility(View.GONE);
            goodsHint.setVisibility(View.GONE);
            goodsBrowseRl.setVisibility(View.VISIBLE);
        }
        // Taking typeId from the product lets getValues1's category check pass in edit mode
        // without picking the type again.
        typeId = data.getCommodity().getGoods_type_id();

        goodsTitleEt.setText(data.getCommodity().getName());
        // An iscoupons value of 1 checks the box; the checkbox listener then sets the field to
        // match.
        if (data.getCommodity().getIscoupons() == 1) {
            goodsCheckbox.setChecked(true);
        } else {
            goodsCheckbox.setChecked(false);
        }
        goodsInstructionsEt.setText(data.getCommodity().getIntro());
        goodsType.setText(data.getCommodity().getGoods_type_name());
        goodsPriceEt.setText(data.getCommodity().getMoney());
        goodsInventoryEt.setText(data.getCommodity().getInventory());
        goodsFreightEt.setText(data.getCommodity().getFreight());
        value = data.getValue();
    }

    /**
     * 添加商品
     */
    @Override
    public void addGoods(String data) {
        hideLoadingView();
        showToast("添加成功");
        finish();
    }

    /**
     * 修改商品
     */
    @Override
    public void goodsEditComplete(String data) {
        hideLoadingView();
        showToast("修改成功");
        finish();
    }

    /**
     * 添加轮播图
     */
    @Override
    public void goodsAddBanner(List<PicBean> data) {
        hideLoadingView();
        if (data != null && data.size() > 0) {
            uriList.clear();
            if (images == null) {
                images = new ArrayList<>();
            } else {
                images.clear();
            }
            for (int i = 0; i < data.size(); i++) {
                uriList.add(Uri.parse(data.get(i).getTitle()));
                GoodsInfoBean.Image image = new GoodsInfoBean.Image();
                image.setId(data.get(i).getId());
                image.setTitle(data.get(i).getTitle());
                images.add(image);
            }
            createBanner();
            goodsPhotoRl.setVisibility(View.GONE);
            goodsHint.setVisibility(View.GONE);
            goodsBrowseRl.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
    }

    /**
     * 删除轮播图
     */
    @Override
    public void goodsDeleteBanner(String data) {
        hideLoadingView();
        images.remove(picPos);
        uriList.remove(picPos);
        if (uriList.size() > 0) {
            createBanner();
        } else {
            goodsPhotoRl.setVisibility(View.VISIBLE);
            goodsHint.setVisibility(View.VISIBLE);
            goodsBrowseRl.setVisibility(View.GONE);
        }

    }

    /**
     * Local delete used in add mode. For example, [a,b,c] with picPos 1 becomes [a,c], and the
     * banner restarts at page 0. An already empty list just shows the placeholder.
     */
    public void updataPic() {
        if (uriList.size() > 0) {
            uriList.remove(picPos);
            if (uriList.size() == 0) {
                goodsPhotoRl.setVisibility(View.VISIBLE);
                goodsHint.setVisibility(View.VISIBLE);
                goodsBrowseRl.setVisibility(View.GONE);
            } else {
                createBanner();
            }
        } else {
            goodsPhotoRl.setVisibility(View.VISIBLE);
            goodsHint.setVisibility(View.VISIBLE);
            goodsBrowseRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        uriList.clear();
        finish();
    }

    /**
     * Runs the presenter request on the main thread once a worker finishes encoding. Message 1
     * sends addGoods with the "store_id" saved in SPUtils, the joined pictures, the form fields,
     * the detail pictures, thisType and iscoupons. Message 2 uploads the joined pictures as
     * banners for goodsId.
     */
    static class AddGoodsHandler extends Handler {
        WeakReference<AddGoodsActivity> mWeakReference;

        public AddGoodsHandler(AddGoodsActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final AddGoodsActivity activity = mWeakReference.get();
            if (msg.what == 1) {
                // Checks the encoded detail pictures again before sending, and stops with a toast
                // if they came out empty.
                if (TextUtils.isEmpty(activity.detailsUri)) {
                    activity.showToast("请添加详情图片");
                    activity.hideLoadingView();
                    return;
                } else {
                    activity.presenter.addGoods(MyApplication.getInstance().getUserId_2(),
                            SPUtils.getInstance(activity).getValue("store_id", ""),
                            activity.mSbPhotos.toString(), activity.title,
                            activity.instructions, activity.typeId, activity.price, activity.inventory,
                            activity.freight, activity.detailsUri.toString(), activity.thisType, activity.iscoupons, activity);
                }
            } else if (msg.what == 2) {
                activity.presenter.goodsAddBanner(activity.goodsId, activity.mSbPhotos.toString(), activity);
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the product once after returning from the details screen. uriList is cleared
        // first because the callback replaces it only when the product has images.
        if (isRefresh == true) {
            uriList.clear();
            getGoodsInfo();
            isRefresh = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties both picture lists as the screen is destroyed; the static detail list is also
        // set to null.
        uriList.clear();
        detailsUriList.clear();
        detailsUriList = null;
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }
}
