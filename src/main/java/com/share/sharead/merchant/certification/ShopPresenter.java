/*
 * Sends a shop certification request built from the applicant's name, ID number, shop name,
 * category, image references and business address, and reports the outcome to the given viewer.
 * The presenter is a lazily created, process-wide single instance. On success the viewer gets only
 * the response message; on error it gets the response code and message.
 */
package com.share.sharead.merchant.certification;

import com.share.sharead.base.BasePresenter;
import com.share.sharead.net.base.BaseRequest;
import com.share.sharead.net.base.BaseResponse;
import com.share.sharead.net.base.OnRequestListener;
import com.share.sharead.net.request.merchant.ShopCertificationRequest;

public class ShopPresenter extends BasePresenter {

    private static ShopPresenter mInstance;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static ShopPresenter getInstance() {
        if (mInstance == null) {
            mInstance = new ShopPresenter();
        }
        return mInstance;
    }

    public void sendShopCertification(final String name, final String idcardNo, final String shopName, final String categoryId,
                                      final String idcardImg1, final String idcardImg2, final String businessLicenseImg,
                                      final String businessAddress, final IShopViewer viewer) {
        // The response is typed as String.class, yet the success path passes only getMsg() to the
        // viewer and ignores any body.
        requestManager.sendRequest(new ShopCertificationRequest(name, idcardNo, shopName, categoryId,
                idcardImg1, idcardImg2, businessLicenseImg, businessAddress),
                String.class, new OnRequestListener() {
                    @Override
                    public void onRequestError(BaseRequest request, BaseResponse response) {
                        viewer.onError(response.getCode(), response.getMsg());
                    }

                    @Override
                    public void onRequestSuccessful(BaseRequest request, BaseResponse response) {
                        viewer.sendShopCertification(response.getMsg());
                    }
                });
    }
}
