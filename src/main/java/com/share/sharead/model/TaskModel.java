/*
 * Mutable task record with public fields. GetMyCollectHelper builds instances from JSON with Gson,
 * which matches JSON keys to field names.
 */
package com.share.sharead.model;

public class TaskModel {
    public String id;
    public String name;
    public String type;// 1 金币 2 钻石 其他 优惠卷
    public String thumbnail;
    public String cover;
    public String[] label;
    public String max_num;
    public String max_price; // eg:10.00
    public String min_price; // eg:10.00
    public String couponsmoney;
    public String couponsquota;
    public String end_time;// yyyy-MM-dd HH:mm:ss
    public String examine_time;// 审核天数
    public String content;// html
    public String img_num;
    /**
     * status is an int, so it is 0 when the JSON leaves it out.
     */
    public int status;// 1 进行中 -1 已完成 0 其他
    public String collectId;// 收藏id

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getMax_num() {
        return max_num;
    }

    /**
     * Returns this, so a status change can be chained onto another call.
     */
    public TaskModel setStatus(int status) {
        this.status = status;
        return this;
    }
}
