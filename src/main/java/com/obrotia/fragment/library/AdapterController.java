package com.obrotia.fragment.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * <p>An abstract class to automatically associate an {@code AdapterView} with a {@code DataListAdapter}, supplying data, and layout resource to use for the list items.</p>
 *
 * @param <T> list item type.
 */
@SuppressWarnings("unchecked")
public abstract class AdapterController<T> implements AdapterView.OnItemClickListener, ItemViewProvider {

    /**
     * Context.
     */
    protected Context context;
    /**
     * List Item layout resource.
     */
    protected int layoutRes;
    /**
     * Adapter.
     */
    protected DataListAdapter<T> adapter;
    /**
     * View container.
     */
    protected AdapterView<BaseAdapter> listView;
    /**
     * Default item view provider.
     */
    protected ItemViewProvider defaultViewProvider;

    /**
     * Basic construction.
     *
     * @param context Context
     * @param listView View container.
     * @param layoutRes List Item layout resource.
     */
    public AdapterController(Context context, AdapterView listView, int layoutRes) {
        // The controller registers itself as click listener during construction, so listView must
        // not be null.
        this.context = context;
        this.listView = listView;
        this.listView.setOnItemClickListener(this);
        this.layoutRes = layoutRes;
    }

    /**
     * List data load handler.
     */
    public abstract void loadData();

    /**
     * Fills list items with layout.
     *
     * Note: Override in subclass to implement custom item views.
     *
     * @param position Item position.
     * @param convertView The old view to reuse, if possible.
     * @param parent The parent view.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // The fallback provider is built once and reused for every position; it inflates layoutRes
        // only when there is no view to recycle.
        if(this.defaultViewProvider == null){
            this.defaultViewProvider = new LayoutViewProvider(this.context, this.layoutRes);
        }
        return this.defaultViewProvider.getView(position, convertView, parent);
    }

    /**
     * Sets the list items and refreshes the list.
     *
     * @param listItems Adapter data-source.
     */
    public void setItems(List<T> listItems) {
        setItems(listItems, true);
    }

    /**
     * Sets the list items, creating the adapter on first use.
     *
     * @param listItems Adapter data-source.
     * @param refresh Refresh/invalidate listView.
     */
    public void setItems(List<T> listItems, boolean refresh) {
        // The first call creates the adapter, makes this controller its view provider and attaches
        // it to the list; later calls only swap the item list.
        if (this.adapter == null) {
            this.adapter = new DataListAdapter<T>(this.context, listItems, this.layoutRes);
            this.adapter.setViewProvider(this);
            this.listView.setAdapter(this.adapter);
        } else {
            this.adapter.setItems(listItems);
        }

        // Pass false to batch several updates, then call notifyDataChanged once afterwards.
        if (refresh) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Retrieves the adapter.
     *
     * @return DataListAdapter<T> type
     */
    public DataListAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Retrieves the adapter's items, or null if there is no adapter yet.
     *
     * @return <T>
     */
    public List<T> getItems() {
        // Null until setItems has been called at least once.
        return (this.adapter != null) ? this.adapter.getItems() : null;
    }

    /**
     * Does the adapter have items?
     *
     * @return boolean
     */
    public boolean hasItems() {
        // False before the first setItems as well as for a null or empty list.
        return (this.adapter != null) ? this.adapter.hasItems() : false;
    }

    /**
     * Notifies the adapter that its data changed.
     */
    public void notifyDataChanged() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the adapter's items and refreshes the list.
     */
    @SuppressWarnings("unused")
    public void clearItems() {
        // Clears the list in place, so the very list the caller handed to setItems is emptied too.
        if (this.adapter != null && this.adapter.getItems() != null) {
            this.adapter.getItems().clear();
            this.adapter.notifyDataSetChanged();
        }
    }
}
