// Small stand-in for Umeng U-Share, written for this app, because the library is not served on Maven Central.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
