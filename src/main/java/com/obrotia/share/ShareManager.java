/*
 * Sends a ShareRequest to the platform chosen by an int code, through the Umeng social SDK. The
 * constructor obtains the SDK service and registers the WeChat, WeChat Moments, QQ and Qzone
 * handlers. share trims the target URL and dispatches to a per-platform builder. Each builder
 * copies the title, content, URL and an image or video into that platform's content object,
 * installs it on the shared service and calls directShare with a post listener. The listener and
 * sharePopup fields are read by ShareItemClickListener when a grid item is tapped.
 */
package com.obrotia.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.AdapterView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 分享管理类
 */
public class ShareManager {

	private UMSocialService socialService;

	/**
	 * Passed to every handler and to directShare; registerSsoHandlers casts it to Activity, so a
	 * non-Activity context makes the constructor throw ClassCastException.
	 */
	private Context context;

	/**
	 * Package-private so ShareItemClickListener can reach it; it may be null, which that listener
	 * checks before calling it.
	 */
	ShareTypeListener listener;

	SharePopupWindow sharePopup;

	private AdapterView.OnItemClickListener itemClickListener = new ShareItemClickListener(this);

	public ShareManager(Context context) {
		this.context = context;
		socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
		// Turns off the SDK's own toast messages through its config.
		socialService.getConfig().closeToast();
		// Runs in the constructor, so the platform handlers are registered before share can be
		// called on this instance.
		registerSsoHandlers();
	}

	private void registerSsoHandlers() {
		UMWXHandler wxHandler = new UMWXHandler(context, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		wxHandler.addToSocialSDK();

		UMWXHandler wxCircleHandler = new UMWXHandler(context, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		// Uses the same credentials as the WeChat handler; setToCircle makes this second handler
		// serve WeChat Moments.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		// Both QQ handlers take an Activity, hence the cast of the stored context.
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler((Activity) context, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qqSsoHandler.addToSocialSDK();

		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler((Activity) context, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qZoneSsoHandler.addToSocialSDK();
	}

	private void shareToWeixin(ShareRequest shareRequest) {
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(shareRequest.getContent());
		weixinContent.setTitle(shareRequest.getTitle());

		// An empty or null URL is left unset rather than passed to the content object.
		if (!TextUtils.isEmpty(shareRequest.getTargetUrl())) {
			weixinContent.setTargetUrl(shareRequest.getTargetUrl());
		}

		UMediaObject media = shareRequest.getMedia();
		if (media != null) {

			// Only UMImage and UMVideo are used; any other media subtype is dropped and the share
			// goes out without media.
			if (media instanceof UMImage) {
				UMImage umImage = (UMImage) media;
				weixinContent.setShareImage(umImage);
			} else if (media instanceof UMVideo) {
				UMVideo umVideo = (UMVideo) media;
				weixinContent.setShareVideo(umVideo);
			}
		}

		// setShareMedia must come before directShare: one service instance serves every builder,
		// and directShare sends whatever content was installed on it last.
		socialService.setShareMedia(weixinContent);
		socialService.directShare(context, SHARE_MEDIA.WEIXIN, new WeiXinPostListener(this));
	}

	private void shareToCircle(ShareRequest shareRequest) {
		CircleShareContent circleShareContent = new CircleShareContent();
		circleShareContent.setShareContent(shareRequest.getContent());
		circleShareContent.setTitle(shareRequest.getTitle());
		// Unlike the other builders, this one sets the URL even when it is null or empty.
		circleShareContent.setTargetUrl(shareRequest.getTargetUrl());

		UMediaObject media = shareRequest.getMedia();
		if (media != null) {

			if (media instanceof UMImage) {
				UMImage umImage = (UMImage) media;
				circleShareContent.setShareImage(umImage);
			} else if (media instanceof UMVideo) {
				UMVideo umVideo = (UMVideo) media;
				circleShareContent.setShareVideo(umVideo);
			}

		}
		socialService.setShareMedia(circleShareContent);
		socialService.directShare(context, SHARE_MEDIA.WEIXIN_CIRCLE, new WeiXinCirclePostListener(this));
	}

	private void shareToQQ(ShareRequest shareRequest) {
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(shareRequest.getContent());
		qqShareContent.setTitle(shareRequest.getTitle());
		if (!TextUtils.isEmpty(shareRequest.getTargetUrl())) {
			qqShareContent.setTargetUrl(shareRequest.getTargetUrl());
		}

		UMediaObject media = shareRequest.getMedia();
		if (media != null) {

			if (media instanceof UMImage) {
				UMImage umImage = (UMImage) media;
				qqShareContent.setShareImage(umImage);
			} else if (media instanceof UMVideo) {
				UMVideo umVideo = (UMVideo) media;
				qqShareContent.setShareVideo(umVideo);
			}

		}
		socialService.setShareMedia(qqShareContent);
		socialService.directShare(context, SHARE_MEDIA.QQ, new QQPostListener(this));
	}

	private void shareToQZone(ShareRequest shareRequest) {
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(shareRequest.getContent());
		qzone.setTitle(shareRequest.getTitle());
		if (!TextUtils.isEmpty(shareRequest.getTargetUrl())) {
			qzone.setTargetUrl(shareRequest.getTargetUrl());
		}

		UMediaObject media = shareRequest.getMedia();
		if (media != null) {

			if (media instanceof UMImage) {
				UMImage umImage = (UMImage) media;
				qzone.setShareImage(umImage);
			} else if (media instanceof UMVideo) {
				UMVideo umVideo = (UMVideo) media;
				qzone.setShareVideo(umVideo);
			}

		}

		socialService.setShareMedia(qzone);
		socialService.directShare(context, SHARE_MEDIA.QZONE, new QZonePostListener(this));
	}

	private void shareToBlog(ShareRequest shareRequest) {
	}

	/**
	 * 分享渠道：0 QQ好友，1 QQ空间，2 微信，3 朋友圈，4 微博
	 */
	public void share(int type, ShareRequest shareRequest) {
		// A negative type or a null request is ignored; types above 4 pass this check but match no
		// case, so they also do nothing.
		if (type < 0 || shareRequest == null)
			return;
		// Trims the URL in place, changing the caller's request; a URL with a leading space
		// reaches the platform without it.
		if (!TextUtils.isEmpty(shareRequest.getTargetUrl())) {
			String url = shareRequest.getTargetUrl().trim();
			shareRequest.setTargetUrl(url);
		}

		// Grid positions arrive here as types, so these case values must stay aligned with the
		// icon order in SharePopupWindow.
		switch (type) {
		case 0:
			shareToQQ(shareRequest);
			break;

		case 1:
			shareToQZone(shareRequest);
			break;

		case 2:
			shareToWeixin(shareRequest);
			break;

		case 3:
			shareToCircle(shareRequest);
			break;
		case 4:
			shareToBlog(shareRequest);
			break;
		}
	}
}
