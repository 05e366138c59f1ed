/*
 * Stand-in for the Umeng social share SDK (outside code): the content of a WeChat moments share.
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.SimpleShareContent;

public class CircleShareContent extends SimpleShareContent {
}
