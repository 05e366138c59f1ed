/*
 * Stand-in for the Umeng social share SDK (outside code): the share service. directShare keeps what
 * was posted (channel and content) in `posts` for a run to read, and reports to the post listener:
 * 200 when the channel's handler was added to the SDK, 40000 when it was not (nothing is posted).
 */
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMediaObject;

import java.util.ArrayList;
import java.util.List;

public class UMSocialService {

    /** One share that went out. */
    public static class Post {
        public final SHARE_MEDIA platform;
        public final UMediaObject content;

        Post(SHARE_MEDIA platform, UMediaObject content) {
            this.platform = platform;
            this.content = content;
        }
    }

    /** Every share posted in this run, oldest first. */
    public static final List<Post> posts = new ArrayList<Post>();

    private final SocializeEntity entity;
    private final SocializeConfig config = new SocializeConfig();
    private UMediaObject shareMedia;

    UMSocialService(String descriptor) {
        entity = new SocializeEntity(descriptor);
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareMedia(UMediaObject media) {
        shareMedia = media;
    }

    /**
     * Calls onStart and onComplete before returning, on the caller's thread; the SDK's share
     * finishes later, once the other app or the network answers.
     */
    public void directShare(Context context, SHARE_MEDIA platform, SnsPostListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        int stCode = 40000;
        if (SocializeConfig.hasPlatform(platform)) {
            posts.add(new Post(platform, shareMedia));
            stCode = 200;
        }
        if (listener != null) {
            listener.onComplete(platform, stCode, entity);
        }
    }
}
