/*
 * Read-only shipment tracking: carrier name, tracking number and a list of trace entries.
 */
package com.share.sharead.merchant.bean;

import java.util.List;

public class LogisticsBean {
    private String name;// 快递公司
    private String logistics;// 快递单号
    private List<LogisticsData> data;

    public String getName() {
        return name;
    }

    public String getLogistics() {
        return logistics;
    }

    public List<LogisticsData> getData() {
        return data;
    }

    /**
     * One trace entry with its context text and an unparsed ftime string. The list keeps whatever
     * order it was given.
     */
    public static class LogisticsData {
        private String context;
        private String ftime;

        public String getContext() {
            return context;
        }

        public String getFtime() {
            return ftime;
        }
    }
}
