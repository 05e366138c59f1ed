/*
 * Callback that ShareManager.shareToQZone hands to the Umeng SDK for the start and completion of a
 * Qzone share; both callbacks return without acting on the platform or status code.
 */
package com.obrotia.share;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

class QZonePostListener implements SnsPostListener {

    final ShareManager manager;

    QZonePostListener(ShareManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
    }
}
