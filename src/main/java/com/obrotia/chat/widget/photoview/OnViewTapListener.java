/*
 * Callback for a confirmed single tap on a PhotoViewHelper's image, with x and y measured relative
 * to the view.
 */
package com.obrotia.chat.widget.photoview;

import android.view.View;

/**
 * 在图片上轻点时调用，x、y 为点的位置
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
