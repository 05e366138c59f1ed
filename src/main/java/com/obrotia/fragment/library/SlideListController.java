/*
 * Binds a sliding list to a MultiTypeListAdapter that is created at once with an empty list and
 * with front and back layouts, and makes this controller the adapter's view provider.
 */
package com.obrotia.fragment.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obrotia.views.slidelistview.SlideListView;

import java.util.ArrayList;

public abstract class SlideListController extends AdapterController {

    protected SlideListView slideListView;
    protected MultiTypeListAdapter slideAdapter;

    public SlideListController(Context context, SlideListView listView, int layoutRes, int firstLayout, int secondLayout) {
        super(context, listView, layoutRes);
        // The adapter exists before any data arrives, so the inherited setItems finds it set and
        // only swaps the list instead of building a plain DataListAdapter.
        this.slideAdapter = new MultiTypeListAdapter(context, new ArrayList(), layoutRes, firstLayout, secondLayout);
        this.slideAdapter.setViewProvider(this);
        this.adapter = this.slideAdapter;
        if ((this.slideListView = listView) != null) {
            this.slideListView.setAdapter(this.slideAdapter);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row views come from the adapter's createItemView, not from the inherited layout
        // inflation.
        return this.slideAdapter.createItemView(position);
    }
}
