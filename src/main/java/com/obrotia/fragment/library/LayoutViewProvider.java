/*
 * Provides list row views by inflating one layout resource, or by handing back the recycled view.
 */
package com.obrotia.fragment.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutViewProvider implements ItemViewProvider {

    private int layoutRes;
    private Context context;

    public LayoutViewProvider(Context context, int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            // A layout id of 0 or less inflates nothing, so null is returned. A non-null
            // convertView is returned unchanged, with no data bound.
            if (this.layoutRes > 0) {
                view = LayoutInflater.from(this.context).inflate(this.layoutRes, null);
            }
        } else {
            view = convertView;
        }
        return view;
    }
}
