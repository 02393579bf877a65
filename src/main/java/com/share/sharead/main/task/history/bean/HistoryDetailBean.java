/*
 * Read-only detail view of one past task, split into three nested parts: the task's own
 * description (Details), its traffic figures (Statistics) and a list of named images (Img). The
 * outer getters return the nested objects and the list as stored, not copies, so every holder sees
 * the same instances. Nothing here initializes any field, so callers should null-check each part
 * before reading it.
 */
package com.share.sharead.main.task.history.bean;

import java.util.List;

public class HistoryDetailBean {
    private Details details;
    private Statistics statistics;
    private List<Img> img;

    public Details getDetails() {
        return details;
    }

    public Statistics getStatistics() {
        return statistics;
    }

    public List<Img> getImg() {
        return img;
    }

    public static class Details {
        private String name;
        private String cover;
        private String thumbnail;
        private String content;
        private String end_time;
        private String examine_time;
        private String type;// 1 金币 其他 钻石
        /**
         * May be null rather than empty, since nothing here initializes it.
         */
        private List<String> label;
        /**
         * tasknum is a string and must be parsed before it is used as a count.
         */
        private String tasknum;

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getContent() {
            return content;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getExamine_time() {
            return examine_time;
        }

        public String getType() {
            return type;
        }

        public List<String> getLabel() {
            return label;
        }

        public String getTasknum() {
            return tasknum;
        }
    }

    public static class Statistics {
        /**
         * The counts and the date are strings, so parse them before doing arithmetic or comparing
         * them.
         */
        private String num;
        private String pv;
        private String date;
        private String ipnum;

        public String getNum() {
            return num;
        }

        public String getPv() {
            return pv;
        }

        public String getDate() {
            return date;
        }

        public String getIpnum() {
            return ipnum;
        }
    }

    public static class Img {
        private String photourl;
        private String name;

        public String getPhotourl() {
            return photourl;
        }

        public String getName() {
            return name;
        }
    }
}
