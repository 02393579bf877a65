/*
 * Read-only view of a task theme page with three parts: the theme header (Theme), its statistics
 * with two chart series (Chart), and the per-task rows under the theme (ThemeDetail). Chart holds
 * one list of count values and one list of creation times, and nothing here ties them together.
 * Any code that pairs them by index relies on both lists having the same length and order. All
 * fields start null, and the getters return the stored lists directly.
 */
package com.share.sharead.main.task.history.bean;

import java.util.List;

public class TaskThemeBean {
    private Theme theme;
    private Chart chart;
    private List<ThemeDetail> details;

    public Theme getTheme() {
        return theme;
    }

    public Chart getChart() {
        return chart;
    }

    public List<ThemeDetail> getDetails() {
        return details;
    }

    public static class Theme {
        private String name;
        private String imgurl;
        private String start_time;
        private String end_time;
        private String content;

        public String getName() {
            return name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getContent() {
            return content;
        }
    }

    public static class Chart {
        private String num;
        private String pv;
        private String date;
        private String ipnum;
        /**
         * Each entry wraps a single countid string.
         */
        private List<tableNumber> table_number;
        /**
         * Each entry wraps a single create_time string, kept unparsed.
         */
        private List<TableTitme> table_titme;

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

        public List<tableNumber> getTable_number() {
            return table_number;
        }

        public List<TableTitme> getTable_titme() {
            return table_titme;
        }

        /**
         * Wraps one string field for each list element, and the class name is used as it stands.
         */
        public static class tableNumber {
            private String countid;

            public String getCountid() {
                return countid;
            }
        }

        public static class TableTitme {
            private String create_time;

            public String getCreate_time() {
                return create_time;
            }
        }
    }

    /**
     * One task row under the theme. pv, ipnum and tasknum are strings and need parsing before they
     * can be used as numbers.
     */
    public static class ThemeDetail {
        private String id;
        private String name;
        private String thumbnail;
        private String tasknum;
        private String pv;
        private String ipnum;
        private String date;
        private String type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getTasknum() {
            return tasknum;
        }

        public String getPv() {
            return pv;
        }

        public String getIpnum() {
            return ipnum;
        }

        public String getDate() {
            return date;
        }

        public String getType() {
            return type;
        }
    }
}
