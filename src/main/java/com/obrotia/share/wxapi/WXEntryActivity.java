/*
 * Exposes the Umeng WXCallbackActivity under this package and adds no behavior of its own.
 */
package com.obrotia.share.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

	
}
