/*
 * Receives the share data when the popup item at position 4 is tapped.
 */
package com.obrotia.utils;

/**
 * 分享数据回调接口，在用户点击第5项时回调
 */
public interface ShareDataCallback {
	
	void onDataSelected(Object data);
	
}
