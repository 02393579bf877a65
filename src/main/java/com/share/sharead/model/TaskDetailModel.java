/*
 * Holds one task's detail data: a main TaskModel, related lists of tasks, goods, coupons and
 * nearby tasks, a TaskType and a collect flag. The list getters never return null. When a list
 * field is unset, each call returns a new empty ArrayList, so anything added to that returned list
 * is not kept. getCollect falls back to "0" in the same way. crid and tasktype are public fields
 * with no accessors here.
 */
package com.share.sharead.model;

import com.share.sharead.main.my.bean.CouponsInfo;
import com.share.sharead.main.store.bean.GoodsInfo;

import java.util.ArrayList;

public class TaskDetailModel {
    public String crid;
    public String max_num;
    public TaskModel msg;
    private ArrayList<TaskModel> task;
    private ArrayList<GoodsInfo> shop;
    private ArrayList<CouponsInfo> coupons;
    private ArrayList<TaskModel> nearby;
    public TaskType tasktype;
    private String collect;//标记是否收藏0是没有收藏

    public String getMax_num() {
        return max_num;
    }

    public void setMax_num(String max_num) {
        this.max_num = max_num;
    }

    public TaskModel getMsg() {
        return msg;
    }

    public void setMsg(TaskModel msg) {
        this.msg = msg;
    }

    public ArrayList<TaskModel> getTask() {
        // Each call with a null field creates a separate empty list, so two calls do not return
        // the same object.
        return task == null ? new ArrayList<>() : task;
    }

    public void setTask(ArrayList<TaskModel> task) {
        this.task = task;
    }

    public ArrayList<GoodsInfo> getShop() {
        return shop == null ? new ArrayList<>() : shop;
    }

    public void setShop(ArrayList<GoodsInfo> shop) {
        this.shop = shop;
    }

    public ArrayList<CouponsInfo> getCoupons() {
        return coupons == null ? new ArrayList<>() : coupons;
    }

    public void setCoupons(ArrayList<CouponsInfo> coupons) {
        this.coupons = coupons;
    }

    public ArrayList<TaskModel> getNearby() {
        return nearby == null ? new ArrayList<>() : nearby;
    }

    public void setNearby(ArrayList<TaskModel> nearby) {
        this.nearby = nearby;
    }

    public String getCollect() {
        // A missing flag reads as "0", which the field comment treats as not collected.
        return collect == null ? "0" : collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    /**
     * A non-static inner class, so code that creates one needs an enclosing TaskDetailModel
     * instance. Both fields default to "" rather than null.
     */
    public class TaskType {
        public String count_down = "";
        public String type = "";

        public String getCount_down() {
            return count_down;
        }

        public void setCount_down(String count_down) {
            this.count_down = count_down;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
