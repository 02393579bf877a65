package com.share.sharead.main.circle.event;

/**
 * 发布圈子事件
 */

public class PublishCircleEvent {
}
