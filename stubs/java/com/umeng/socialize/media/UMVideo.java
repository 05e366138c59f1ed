/*
 * Stand-in for the Umeng social share SDK (outside code): a video to share.
 */
package com.umeng.socialize.media;

public class UMVideo implements UMediaObject {
}
