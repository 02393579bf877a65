/*
 * Holds two string values parsed by MyPresenter.getPackageContent and delivered through
 * IAddPromoteViewer.getPackageContentSuccess. Both stay Strings, so the numeric-looking worth is
 * never converted.
 */
package com.share.sharead.main.my.bean;

public class PackageContentBean {

    /**
     * worth : 2
     * explain : [评论获赠金币]
     */

    private String explain;
    private String worth;

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getWorth() {
        return worth;
    }

    public void setWorth(String worth) {
        this.worth = worth;
    }

}
