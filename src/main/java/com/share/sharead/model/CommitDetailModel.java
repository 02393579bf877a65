package com.share.sharead.model;

import java.util.List;

public class CommitDetailModel {
    public String id; // 任务id
    public String rid; // 是否复拍，0为非，1为是
    public String num; //选择任务的张数
    public String remarks; //备注
    public List<String> recommend_label; //推荐的标签
    public String type; //任务付款类型 0、选择支付方式页面进入 1、购物车支付 2、赏金支付 3、1元支付
    public List<PhotoInfo> img;

    public class PhotoInfo {
        public String photo; //图片路径
        public String type;  // 物件高宽宽高 1:宽高比例大于.. 2:宽高比例小于..类型传出数据，都为空
    }
}
