/*
 * Stand-in for the Umeng social share SDK (outside code): the content of a QQ friend share.
 */
package com.umeng.socialize.media;

public class QQShareContent extends SimpleShareContent {
}
