package com.share.sharead.main.circle.bean;

/**
 * 圈子列表项，字段与CircleDetailInfo相同(详情多出的关注、标签、评论在列表中为空)
 */
public class CircleInfo extends CircleDetailInfo {
}
