/*
 * Stand-in for the Umeng social share SDK (outside code): the share channels the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
