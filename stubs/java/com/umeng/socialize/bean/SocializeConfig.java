/*
 * Stand-in for the Umeng social share SDK (outside code): the service's settings. Which channels
 * are set up (their handlers added to the SDK) is kept here.
 */
package com.umeng.socialize.bean;

import java.util.HashSet;
import java.util.Set;

public class SocializeConfig {

    static final Set<SHARE_MEDIA> platforms = new HashSet<SHARE_MEDIA>();

    /** The stand-in shows no toasts of its own. */
    public void closeToast() {
    }

    /** Called by the channel handlers' addToSocialSDK(). */
    public static void addPlatform(SHARE_MEDIA platform) {
        platforms.add(platform);
    }

    public static boolean hasPlatform(SHARE_MEDIA platform) {
        return platforms.contains(platform);
    }
}
