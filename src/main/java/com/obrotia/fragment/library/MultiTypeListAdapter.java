/*
 * Adapter for a sliding row that reports three layout ids: the item layout as the front view and
 * two back layouts, the same for every position.
 */
package com.obrotia.fragment.library;

import android.content.Context;

import java.util.List;

/**
 * 带前后布局的滑动列表适配器
 */
public class MultiTypeListAdapter<T> extends DataListAdapter {

    protected int firstLayout;

    protected int secondLayout;

    public MultiTypeListAdapter(Context context, List<T> items, int layoutRes, int firstLayout, int secondLayout) {
        super(context, items, layoutRes);
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

    @Override
    public int getFrontViewId(int position) {
        // The front view reuses the main item layout.
        return this.layoutRes;
    }

    @Override
    public int getFirstBackViewId(int position) {
        return this.firstLayout;
    }

    @Override
    public int getSecondBackViewId(int position) {
        return this.secondLayout;
    }
}
