/*
 * Stand-in for the Umeng social share SDK (outside code): sets up the QQ zone channel.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public class QZoneSsoHandler {

    /**
     * appId and appKey are dropped here; the SDK's handler needs them to reach QQ.
     */
    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
    }

    public void addToSocialSDK() {
        SocializeConfig.addPlatform(SHARE_MEDIA.QZONE);
    }
}
