/*
 * Stand-in for the Umeng social share SDK (outside code): the content of a QQ zone share.
 */
package com.umeng.socialize.media;

public class QZoneShareContent extends SimpleShareContent {
}
