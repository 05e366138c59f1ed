/*
 * Builds rows for SlideListView. Subclasses return layout ids for each position, and
 * createItemView inflates them into a SlideItemView and stores them in its front and back fields.
 * SlideItemView relies on those fields to clamp and reveal.
 */
package com.obrotia.views.slidelistview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/**
 * SlideListView 的适配器：每行由前景和左右两个后景布局组成，横向滑动前景露出后景。
 * 布局 id 为 0 表示该行没有这一部分。
 */
public abstract class SlideBaseAdapter extends BaseAdapter {

    private final Context mContext;

    public SlideBaseAdapter(Context context) {
        mContext = context;
    }

    public abstract int getFrontViewId(int position);

    /** 右滑时露出的左侧后景 */
    public abstract int getFirstBackViewId(int position);

    /** 左滑时露出的右侧后景 */
    public abstract int getSecondBackViewId(int position);

    /**
     * 新建一行：后景在下、前景在上，后景在滑开前不可见
     */
    public View createItemView(int position) {
        SlideItemView item = new SlideItemView(mContext);
        // The back views are added before the front one, and FrameLayout draws children in order,
        // so the front covers them.
        item.firstBackView = addLayout(item, getFirstBackViewId(position), Gravity.LEFT);
        item.secondBackView = addLayout(item, getSecondBackViewId(position), Gravity.RIGHT);
        item.frontView = addLayout(item, getFrontViewId(position), Gravity.NO_GRAVITY);
        // slideTo(0) leaves the front in place and hides both back views until the row is opened.
        item.slideTo(0);
        return item;
    }

    private View addLayout(SlideItemView item, int layoutId, int gravity) {
        // Negative ids are treated as absent too, and the field stays null.
        if (layoutId <= 0) {
            return null;
        }
        // Inflating with the row as parent, but not attaching, yields FrameLayout.LayoutParams
        // built from the layout's own attributes.
        View view = LayoutInflater.from(mContext).inflate(layoutId, item, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // A gravity set in the layout XML wins. Otherwise the left back view sits at the left edge
        // and the right one at the right edge.
        if (params.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            params.gravity = gravity;
        }
        item.addView(view, params);
        return view;
    }
}
