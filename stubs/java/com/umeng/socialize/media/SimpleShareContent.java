/*
 * Stand-in for the Umeng social share SDK (outside code): the content of one channel's share
 * (text, title, link, image or video), kept as given.
 */
package com.umeng.socialize.media;

public class SimpleShareContent implements UMediaObject {

    public String shareContent;
    public String title;
    public String targetUrl;
    public UMImage shareImage;
    public UMVideo shareVideo;

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareImage(UMImage shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareVideo(UMVideo shareVideo) {
        this.shareVideo = shareVideo;
    }
}
