package com.share.sharead.main.task.bean;

import com.share.sharead.main.circle.bean.CircleTagInfo;

/**
 * 任务标签，与圈子标签相同
 */
public class TaskTagInfo extends CircleTagInfo {
}
