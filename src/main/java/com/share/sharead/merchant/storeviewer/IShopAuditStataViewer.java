/*
 * Viewer callback where one method takes an id string, and onErrors passes an error code and
 * message along with an AuditBean.
 */
package com.share.sharead.merchant.storeviewer;

import com.share.sharead.base.BaseIViewer;
import com.share.sharead.merchant.bean.AuditBean;

public interface IShopAuditStataViewer extends BaseIViewer {
    void getShopAuditStata(String id);

    void onErrors(int errorCode, String msg, AuditBean auditBean);
}
