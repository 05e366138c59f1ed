/*
 * Supplies the row view for a list position, given a recyclable view and the parent.
 */
package com.obrotia.fragment.library;

import android.view.View;
import android.view.ViewGroup;

public interface ItemViewProvider {
    View getView(int position, View convertView, ViewGroup parent);
}
