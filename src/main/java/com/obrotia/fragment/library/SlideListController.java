package com.obrotia.fragment.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obrotia.views.slidelistview.SlideListView;

import java.util.ArrayList;

public abstract class SlideListController extends AdapterController {

    protected SlideListView listView2;
    protected MultiTypeListAdapter adapter2;

    /**
     * The adapter is created here with an empty list, so a later setItems only replaces its items
     * and never builds a second adapter.
     */
    public SlideListController(Context context, SlideListView listView, int typeCount, int typeLayoutRes, int frontRes) {
        super(context, listView, typeCount);
        this.adapter2 = new MultiTypeListAdapter(context, new ArrayList(), typeCount, typeLayoutRes, frontRes);
        this.adapter2.setViewProvider(this);
        this.adapter = this.adapter2;
        if ((this.listView2 = listView) != null) {
            this.listView2.setAdapter(this.adapter2);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows come from the adapter's createItemView instead of being inflated from layoutRes.
        return this.adapter2.createItemView(position);
    }
}
