/*
 * Read-only audit result holding a status string and a remark. Nothing here interprets the status
 * values.
 */
package com.share.sharead.merchant.bean;

/**
 * 店铺审核状态
 */
public class AuditBean {
    private String status;
    private String remark;// 审核失败原因

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }
}
