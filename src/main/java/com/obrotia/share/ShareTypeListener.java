/*
 * Receives the chosen share type, which is the tapped grid position, 0 to 4.
 */
package com.obrotia.share;

/**
 * 分享渠道选择回调接口
 */
public interface ShareTypeListener {
	void onShareTypeSelected(int type);
}
