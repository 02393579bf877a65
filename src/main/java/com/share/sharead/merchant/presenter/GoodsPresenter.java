/*
 * Sends merchant goods requests for listing goods, putting them on or off sale, deleting, loading
 * and saving the edit form, adding goods, listing types, and managing banner and detail images.
 * Each method builds either a SimpleRequest from a query URL or a dedicated request object, and
 * passes it to the inherited requestManager along with the class the response content is parsed
 * into. An anonymous OnRequestListener sends failures to viewer.onError with the response code and
 * message, and sends success to one callback specific to that method. Callers get a shared
 * instance from getInstance. The methods keep no state between calls, so they can run in any
 * order.
 */
package com.share.sharead.merchant.presenter;

import android.util.Log;

import com.share.sharead.base.BasePresenter;
import com.share.sharead.merchant.bean.GoodsInfoBean;
import com.share.sharead.merchant.bean.GoodsListBean;
import com.share.sharead.merchant.bean.GoodsTypeBean;
import com.share.sharead.merchant.bean.PicBean;
import com.share.sharead.merchant.goodsviewer.GoodsTypeListViewer;
import com.share.sharead.merchant.goodsviewer.IAddGoodsViewer;
import com.share.sharead.merchant.goodsviewer.IGetGoodsListViewer;
import com.share.sharead.merchant.goodsviewer.IGoodsDeleteViewer;
import com.share.sharead.merchant.goodsviewer.IGoodsDetailsViewerPic;
import com.share.sharead.merchant.goodsviewer.IGoodsOperation;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.base.OnRequestListener;
import com.share.sharead.net.request.SimpleRequest;
import com.share.sharead.net.request.merchant.AddBannerRequest;
import com.share.sharead.net.request.merchant.AddDatailsImagesRequest;
import com.share.sharead.net.request.merchant.AddGoodsRequest;
import com.share.sharead.net.request.merchant.GoodsEditCompleteRequest;
import com.share.sharead.net.request.merchant.ReplaceDetailsImageRequest;

import java.util.List;

public class GoodsPresenter extends BasePresenter{
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static GoodsPresenter mInstance ;

    public static GoodsPresenter getInstance() {
        if(mInstance == null) {
            mInstance  = new GoodsPresenter();
        }
        return mInstance;
    }

    //商品列表
    public void getGoodsList(String uid, String status, int page, final IGetGoodsListViewer viewer) {
        // The query starts with "?&", so uid and status follow an empty first parameter, and both
        // are appended as given without Uri.encode. For example, uid 12 and status 1 give
        // shop?&uid=12&status=1.
        String url = "http://api.merchant-shop.example/index.php/ApiStoreHome/Shop/shop?" + "&uid=" + uid + "&status=" + status;
        BaseRequest request = new SimpleRequest(url);
        // GoodsListBean.class tells requestManager how to parse the content, and the success
        // callback casts getContent back to that type.
        requestManager.sendRequest(request, GoodsListBean.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(),response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                // Logs the parsed content at debug level before handing it to the viewer.
                Log.d("Song", "onRequestSuccessful: "+response.getContent());
                viewer.onGetGoodsList((GoodsListBean) response.getContent());
            }
        });
    }

    //上架下架
    public void goodsUpDown(String uid, String goodsId, String status, final IGoodsOperation operation) {
        // The status value is sent unchanged to choose whether the goods go on or off sale. On
        // success only the response message reaches GoodsUpOrDown.
        String url = "http://api.merchant-shop.example/index.php/ApiStoreHome/Shop/updown?" +
                "&uid=" + uid +
                "&id=" + goodsId +
                "&status=" + status;
        BaseRequest request = new SimpleRequest(url);
        // String.class is passed because only the response message is used, not any parsed
        // content.
        requestManager.sendRequest(request, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                operation.onError(response.getCode(),response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
              operation.GoodsUpOrDown(response.getMsg());
            }
        });
    }

    //商品删除
    public void goodsDelete(String uid, String goodsId, final IGoodsDeleteViewer viewer) {
        // Identifies the goods by uid and id, and the viewer gets only the server's message back.
        String url = "http://api.merchant-shop.example/index.php/ApiStoreHome/Shop/delshop?" +
                "&uid=" + uid +
                "&id=" + goodsId;
        BaseRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(),response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.deleteGoods(response.getMsg());
            }
        });
    }

    //获取商品编辑信息
    public void getGoodsInfo(String uid, String goodsId, final IAddGoodsViewer viewer) {
        // Loads the stored values of one goods item for the edit form, and the success content is
        // cast to GoodsInfoBean.
        String url = "http://api.merchant-shop.example/index.php/ApiStoreHome/Shop/editshop?" +
                "&uid=" + uid +
                "&id=" + goodsId;

        SimpleRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, GoodsInfoBean.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(),response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.getGoodsInfo((GoodsInfoBean) response.getContent());
            }
        });
    }

    //商品添加表单
    public void addGoods(String uid, String title, String typeId, String price, String storePrice, String store, String coverImage, String description, String orderOrDelivery, String salesType, String scrawlType, int status, final IAddGoodsViewer viewer) {
        // The form values go into AddGoodsRequest in the same order as the parameters. status is
        // the only int among them.
        AddGoodsRequest addGoodsRequest = new AddGoodsRequest(uid,title,typeId,price,storePrice,store,coverImage,
                description,orderOrDelivery, salesType,scrawlType,status);
        requestManager.sendRequest(addGoodsRequest, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(),response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.addGoods(response.getMsg());
            }
        });

    }

    //获取商品类型列表
    public void getGoodsType(final GoodsTypeListViewer viewer) {
        // Takes no parameters. The parse class names the element type, and the callback casts the
        // content to a list of GoodsTypeBean.
        String url = "http://api.merchant-shop.example/index.php/ApiStoreHome/Shop/storetype";
        SimpleRequest request = new SimpleRequest(url);
        requestManager.sendRequest(request, GoodsTypeBean.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(),response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.getGoodsTypeList((List<GoodsTypeBean>) response.getContent());
            }
        });
    }

    //编辑完成
    public void goodsEditComplete(String uid, String goodsId,String title, String classificationId, String price, String store,
                                  String imgUrl, String description, String orderOrDelivery,int status, final IAddGoodsViewer viewer) {
        // goodsId marks which goods item the edited fields replace. On success only the message
        // reaches goodsEditComplete.
        requestManager.sendRequest(new GoodsEditCompleteRequest(uid,goodsId, title, classificationId, price,
                store, imgUrl, description, orderOrDelivery, status), String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(),response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.goodsEditComplete(response.getMsg());
            }
        });

    }

    /**
     * Uploads one banner image URL for a product. The content is parsed as PicBean elements and
     * handed to the viewer as a list.
     */
    public void goodsAddBanner(String productId, String imageUrl, final IAddGoodsViewer viewer) {
        requestManager.sendRequest(new AddBannerRequest(productId, imageUrl), PicBean.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(),response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.goodsAddBanner((List<PicBean>) response.getContent());
            }
        });
    }

    public void goodsDeleteBanner(String bannerId, final IAddGoodsViewer viewer) {
        // Deletes one banner by its own id rather than by product id, and only the server message
        // is returned.
        String url = "http://api.merchant-shop.example/index.php/ApiStoreHome/Shop/delshopimages" + "?id=" + bannerId;
        SimpleRequest request = new SimpleRequest(url);

        requestManager.sendRequest(request, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(),response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.goodsDeleteBanner(response.getMsg());
            }
        });
    }

    //添加商品详情界面图片
    public void addDetailsPic(String productId, String imageUrl, final IGoodsDetailsViewerPic viewer) {
        // Adds one detail image URL to a product, and the response is read as a list of
        // DetailsImage entries.
        requestManager.sendRequest(new AddDatailsImagesRequest(productId,imageUrl), GoodsInfoBean.DetailsImage.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(),response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.addDetailsPic((List<GoodsInfoBean.DetailsImage>) response.getContent());
            }
        });
    }

    //删除商品详情界面图片
    public void deleteDetailsPic(String id, final IGoodsDetailsViewerPic viewer) {
        // Deletes a detail image by its id, and the viewer receives only the server message.
        String url = "http://api.merchant-shop.example/index.php/ApiStoreHome/Shop/delshopvalue" + "?id=" + id;
        SimpleRequest request = new SimpleRequest(url);

        requestManager.sendRequest(request, String.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(),response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.deleteDetailsPic(response.getMsg());
            }
        });
    }

    //商品编辑界面替换图片
    public void replaceDetailsPic(String founderId, String oldImageId, String newImageUrl, final IGoodsDetailsViewerPic viewer) {
        // Replaces the image oldImageId under founderId with newImageUrl, and the resulting
        // DetailsImage entries come back as a list.
        requestManager.sendRequest(new ReplaceDetailsImageRequest(founderId, oldImageId, newImageUrl), GoodsInfoBean.DetailsImage.class, new OnRequestListener() {
            @Override
            public void onRequestError(BaseRequest request, BaseResponse response) {
                viewer.onError(response.getCode(),response.getMsg());
            }

            @Override
            public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                viewer.replaceDetailsPic((List<GoodsInfoBean.DetailsImage>) response.getContent());
            }
        });
    }
}
