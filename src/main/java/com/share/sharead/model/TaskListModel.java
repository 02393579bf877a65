/*
 * Groups three TaskModel lists: executable, all and completed, as the field comments say. Each
 * getter swaps a null field for a new empty ArrayList, so callers can iterate without null checks.
 * Items added to that substitute list are lost. Setters store the list reference as given.
 */
package com.share.sharead.model;

import java.util.ArrayList;
import java.util.List;

public class TaskListModel {
    private List<TaskModel> conduct;//可执行
    private List<TaskModel> whole;//全部
    private List<TaskModel> complete;//已完成

    public List<TaskModel> getConduct() {
        return conduct == null ? new ArrayList<>() : conduct;
    }

    public void setConduct(List<TaskModel> conduct) {
        this.conduct = conduct;
    }

    public List<TaskModel> getWhole() {
        return whole == null ? new ArrayList<>() : whole;
    }

    public void setWhole(List<TaskModel> whole) {
        this.whole = whole;
    }

    public List<TaskModel> getComplete() {
        return complete == null ? new ArrayList<>() : complete;
    }

    public void setComplete(List<TaskModel> complete) {
        this.complete = complete;
    }
}
