/*
 * Serves a list of items to a sliding list view: the count and item lookups read the held list,
 * and row views come from a pluggable ItemViewProvider, falling back to inflating the given
 * layout. The list is kept by reference. setItems swaps it without notifying, so callers must call
 * notifyDataSetChanged afterwards.
 */
package com.obrotia.fragment.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrotia.views.slidelistview.SlideBaseAdapter;

import java.util.List;

public class DataListAdapter<T> extends SlideBaseAdapter {

    protected List<T> items;
    protected Context context;
    protected LayoutInflater inflater;
    protected int layoutRes;
    protected ItemViewProvider viewProvider;

    public DataListAdapter(Context context, List<T> items, int layoutRes) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.layoutRes = layoutRes;
        this.items = items;
    }

    public List<T> getItems() {
        return this.items;
    }

    public void setViewProvider(ItemViewProvider provider) {
        this.viewProvider = provider;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public boolean hasItems() {
        return this.items != null && this.items.size() > 0;
    }

    @Override
    public int getCount() {
        return (this.items != null) ? this.items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // A null list or an out-of-range position yields null instead of throwing.
        T t = null;
        try {
            if (this.items != null) {
                t = this.items.get(position);
            }
        } catch (IndexOutOfBoundsException e) {
            // out-of-range positions yield null
        }
        return t;
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode, so position must hold a non-null item, and equal items
        // get the same id.
        return this.getItem(position).hashCode();
    }

    /**
     * Each back and front view id is 0 here; MultiTypeListAdapter returns real layout ids instead.
     */
    @Override
    public int getFrontViewId(int position) {
        return 0;
    }

    @Override
    public int getFirstBackViewId(int position) {
        return 0;
    }

    @Override
    public int getSecondBackViewId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (this.viewProvider == null) {
            this.viewProvider = new LayoutViewProvider(this.context, this.layoutRes);
        }
        return this.viewProvider.getView(position, convertView, parent);
    }
}
