/*
 * Edits the detail pictures of a goods item as a list of Uris, shown through AddDetailsAdapter and
 * capped at ten. Without a goodsId it edits locally: on start it takes over and clears the static
 * AddGoodsActivity.detailsUriList, and on completion it hands its list back through that same
 * list. With a goodsId, value holds the server's DetailsImage records, every add, replace or
 * delete is sent through GoodsPresenter, and the presenter callbacks update both lists. Pictures
 * come from SelectPictureActivity: request 100 serves adds and server replaces, request 101 serves
 * local replaces. The long-press dialog and the add buttons set pos and the isAdd and isReplace
 * flags before launching the picker, and onActivityResult reads them.
 */
package com.share.sharead.merchant.release;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.share.sharead.R;
import com.share.sharead.base.BaseActivity;
import com.share.sharead.common.CommonDialog;
import com.share.sharead.common.SelectPictureActivity;
import com.share.sharead.merchant.bean.GoodsInfoBean;
import com.share.sharead.merchant.goodsviewer.IGoodsDetailsViewerPic;
import com.share.sharead.merchant.presenter.GoodsPresenter;
import com.share.sharead.utils.Base64Utils;
import com.share.sharead.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class AddGoodsDetailsActivity extends BaseActivity implements IGoodsDetailsViewerPic, AddDetailsAdapter.OnLongClickListener {

    TextView tvLeft;
    TextView tvTitle;
    TextView tvRight;
    RecyclerView detailsRv;
    RelativeLayout addDetailsPhotoRl;
    TextView addPicTv;
    TextView addCompleteTv;
    RelativeLayout hintRl;

    private AddDetailsAdapter addDetailsAdapter;
    private List<Uri> uriList;
    final StringBuffer mSbPhotos = new StringBuffer();
    private GoodsPresenter presenter;
    private String goodsId;
    /**
     * Index of the picture last long-pressed; the replace result and deleteDetailsPic both act on
     * it after the dialog has closed.
     */
    private int pos;
    /**
     * isReplace and isAdd choose the presenter call for a request-100 result in server mode, and
     * both are cleared after every request-100 result.
     */
    private boolean isReplace = false;
    private boolean isAdd = false;
    /**
     * Remaining picker allowance, which jumpAct recomputes as 10 minus the number of pictures
     * already listed.
     */
    private int count = 10;
    /**
     * Server records in the same index order as uriList in server mode; their ids are what delete
     * and replace send.
     */
    private List<GoodsInfoBean.DetailsImage> value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods_details);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("商品详情");
        tvRight.setVisibility(View.GONE);
        presenter = GoodsPresenter.getInstance();
        uriList = new ArrayList<>();
        // Nested scrolling is switched off so the list scrolls together with its parent instead of
        // on its own.
        detailsRv.setNestedScrollingEnabled(false);
        detailsRv.setLayoutManager(new LinearLayoutManager(this));
        addDetailsAdapter = new AddDetailsAdapter(this, uriList);
        detailsRv.setAdapter(addDetailsAdapter);
        addDetailsAdapter.setOnLongClickListener(this);
        // Pictures handed back by an earlier local visit are taken over, and the static list is
        // cleared so they are not appended twice when this screen completes again.
        if (AddGoodsActivity.detailsUriList.size() > 0) {
            uriList.addAll(AddGoodsActivity.detailsUriList);
            addDetailsAdapter.notifyDataSetChanged();
            AddGoodsActivity.detailsUriList.clear();
            addDetailsPhotoRl.setVisibility(View.GONE);
            detailsRv.setVisibility(View.VISIBLE);
        } else {
            addDetailsPhotoRl.setVisibility(View.VISIBLE);
            detailsRv.setVisibility(View.GONE);
        }

        // Extras switch on server mode: each record's title is parsed as the Uri to display,
        // appended after any pictures taken from the static list.
        if (getIntent().getExtras() != null) {
            value = (List<GoodsInfoBean.DetailsImage>) getIntent().getExtras().getSerializable("value");
            goodsId = getIntent().getExtras().getString("goodsId");

            if (value != null && value.size() > 0) {
                showLoadingView();
                addDetailsPhotoRl.setVisibility(View.GONE);
                detailsRv.setVisibility(View.VISIBLE);
                for (int i = 0; i < value.size(); i++) {
                    uriList.add(Uri.parse(value.get(i).getTitle()));
                }
                addDetailsAdapter.notifyDataSetChanged();
                hideLoadingView();
            }

        }
    }


    @Override
    public void onLongClick(View view, int pos) {
        Intent intent = new Intent(this, SelectPictureActivity.class);
        Bundle bundle = new Bundle();
        // A replace asks the picker for exactly one picture.
        bundle.putInt("select_count", 1);
        intent.putExtras(bundle);
        CommonDialog dialog = new CommonDialog(this);
        dialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pos is copied to the activity because the picker result and the delete callback
                // both arrive after this method has returned.
                AddGoodsDetailsActivity.this.pos = pos;
                dialog.dismiss();
                if (goodsId != null) {
                    // In server mode the replace goes through request 100 with isReplace set, so
                    // the result is uploaded via replaceDetailsPic; in local mode request 101 just
                    // swaps the Uri at pos.
                    isReplace = true;
                    isAdd = false;
                    startActivityForResult(intent, 100);
                } else
                    startActivityForResult(intent, 101);
            }
        });
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddGoodsDetailsActivity.this.pos = pos;
                dialog.dismiss();
                if (goodsId != null) {
                    showLoadingView();
                    // In server mode the local lists are trimmed only when the deleteDetailsPic
                    // callback reports success.
                    presenter.deleteDetailsPic(value.get(pos).getId(), AddGoodsDetailsActivity.this);
                } else {
                    uriList.remove(AddGoodsDetailsActivity.this.pos);
                    addDetailsAdapter.notifyDataSetChanged();
                }
            }
        });
        dialog.deleteAndReplace();
    }

    /**
     * Receives the clicks forwarded by the view binding and tells the clicked views apart by id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.add_details_photo_rl:
                addDetailsPhotoRl.setVisibility(View.GONE);
                detailsRv.setVisibility(View.VISIBLE);
                isAdd = true;
                jumpAct(100);
                break;
            case R.id.add_pic_tv:
                addDetailsPhotoRl.setVisibility(View.GONE);
                detailsRv.setVisibility(View.VISIBLE);
                // isAdd makes the next request-100 result upload the pictures that were picked.
                isAdd = true;
                count = 10;
                jumpAct(100);
                break;
            // Only local mode copies the list into the static AddGoodsActivity.detailsUriList for
            // AddGoodsActivity to read; in server mode nothing is handed back.
            case R.id.add_complete_tv:
                if (uriList.size() > 0) {
                    if (goodsId==null)
                    AddGoodsActivity.detailsUriList.addAll(uriList);
                }
                finish();
                break;
            case R.id.details_hint_rl:
                hintRl.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Example: with 7 pictures listed, count becomes 3 and the picker allows 3 more; with 10
     * listed, count is 0, a toast is shown and the picker is not opened.
     */
    public void jumpAct(int requestCode) {
        count = 10 - uriList.size();
        if (count == 0) {
            showToast("图片数量已到上限，请删除后再添加");
            return;
        }

        Intent intent = new Intent(this, SelectPictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("select_count", count);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A local replace, request 101, overwrites the entry at pos with the single returned Uri.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data.getData() != null) {
                Uri uri = data.getData();
                uriList.set(pos, uri);
            }
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            // New picks are appended. In server mode each picked picture is encoded and sent, and
            // isReplace or isAdd decides which presenter call is made.
            List<Uri> list = SelectPictureActivity.getReturePhotos(data);
            if (list != null) {
                uriList.addAll(list);
                if (goodsId != null) {
                    for (Uri uri : list) {
                        Bitmap bitmap = BitmapUtils.readBitmapFromFileDescriptor(getContentResolver(), uri);
                        String imgbase64 = Base64Utils.bitmapToBase64(bitmap);
                        if (isReplace) {
                            presenter.replaceDetailsPic(value.get(pos).getId(), goodsId, imgbase64, this);
                        }
                        if (isAdd)
                            presenter.addDetailsPic(goodsId, imgbase64, this);
                    }
                }

            }

        }

        // The flags are cleared after every request-100 result, cancelled picks included, so a
        // later pick cannot reuse a stale mode.
        if (requestCode == 100) {
            isReplace = false;
            isAdd = false;
        }
        // Runs for every result, so the adapter and the hint bar are refreshed even when nothing
        // changed.
        updetaPicList();
    }

    /**
     * Refreshes the adapter, then shows the hint bar only while at least one picture is listed.
     */
    public void updetaPicList() {
        addDetailsAdapter.notifyDataSetChanged();
        if (uriList.size() > 0) {
            hintRl.setVisibility(View.VISIBLE);
        } else {
            hintRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void addDetailsPic(List<GoodsInfoBean.DetailsImage> list) {
        isAdd = false;
        showToast("添加成功");
        hideLoadingView();
        uriList.clear();
        if (value != null) value.clear();
        else value = new ArrayList<>();
        value.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            uriList.add(Uri.parse(list.get(i).getTitle()));
        }
        addDetailsAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteDetailsPic(String s) {
        showToast("删除成功");
        hideLoadingView();
        uriList.remove(pos);
        value.remove(pos);
        addDetailsAdapter.notifyDataSetChanged();
        if (uriList.size() <= 0) {
            addDetailsPhotoRl.setVisibility(View.VISIBLE);
            detailsRv.setVisibility(View.GONE);
        }


    }

    @Override
    public void replaceDetailsPic(List<GoodsInfoBean.DetailsImage> list) {
        isReplace = false;
        hideLoadingView();
        showToast("替换成功");
        value.clear();
        value.addAll(list);
        uriList.clear();
        for (int i = 0; i < list.size(); i++) {
            uriList.add(Uri.parse(list.get(i).getTitle()));
        }
        addDetailsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
    }

    @Override
    public boolean isFirstStatusBarColor() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uriList.clear();
    }
}
