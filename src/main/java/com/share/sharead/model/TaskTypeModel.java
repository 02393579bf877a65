/*
 * Plain data holder pairing a task type's id with its display name, both as public strings.
 */
package com.share.sharead.model;

public class TaskTypeModel {
    public String id; // 任务类型id
    public String name; // 任务类型名称
}
