package com.share.sharead.utils;

/**
 * 适配器点击回调(BoutiqueAdapter持有，暂无方法被调用)
 */
public interface OnAdapterClicks {
}
