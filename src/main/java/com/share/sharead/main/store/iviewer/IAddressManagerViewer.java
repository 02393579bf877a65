/*
 * Callbacks for address management: the loaded address list, and an address id after it was made
 * default or deleted.
 */
package com.share.sharead.main.store.iviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.main.store.bean.AddressInfo;

import java.util.List;

public interface IAddressManagerViewer extends BaseIViewer {
    void onGetAddressList(List<AddressInfo> addressInfoList);
    void onDefault(String addressId);
    void onDetele(String addressId);
}
