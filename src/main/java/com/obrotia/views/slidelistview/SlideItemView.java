/*
 * One row of a SlideListView: a FrameLayout whose front view moves horizontally by translationX
 * over its back views. SlideListView calls slideTo while dragging and settle on release.
 */
package com.obrotia.views.slidelistview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * SlideListView 的一行，由 SlideBaseAdapter.createItemView 创建
 */
class SlideItemView extends FrameLayout {

    View frontView;
    View firstBackView;
    View secondBackView;

    SlideItemView(Context context) {
        super(context);
    }

    float getOffset() {
        // Without a front view the row can't slide and always reports 0.
        return frontView == null ? 0 : frontView.getTranslationX();
    }

    /**
     * 移动前景：负数左移露出右侧后景，正数右移露出左侧后景，最多移动后景的宽度
     */
    void slideTo(float offset) {
        if (frontView == null) {
            return;
        }
        float min = secondBackView == null ? 0 : -secondBackView.getWidth();
        float max = firstBackView == null ? 0 : firstBackView.getWidth();
        // With a 150px right back view and no left one, the range is -150 to 0, so -200 becomes
        // -150 and 30 becomes 0.
        offset = Math.max(min, Math.min(max, offset));
        frontView.setTranslationX(offset);
        if (firstBackView != null) {
            // INVISIBLE rather than GONE keeps the hidden back view in the layout.
            firstBackView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        if (secondBackView != null) {
            secondBackView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * 松手后：拉出后景一半以上就完全打开，否则收回。返回是否打开
     */
    boolean settle() {
        float offset = getOffset();
        // The sign picks the back view being revealed; at offset 0 the row settles closed.
        View back = offset < 0 ? secondBackView : firstBackView;
        // The threshold is half the back view's width: with width 150, offset -80 opens fully to
        // -150 and offset -70 closes.
        if (back != null && offset != 0 && Math.abs(offset) * 2 >= back.getWidth()) {
            slideTo(offset < 0 ? -back.getWidth() : back.getWidth());
            return true;
        }
        slideTo(0);
        return false;
    }
}
