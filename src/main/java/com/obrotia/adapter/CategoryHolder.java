/*
 * Caches a category cell's name text and icon view, with the adapter that made it.
 */
package com.obrotia.adapter;

import android.view.View;
import android.widget.TextView;

class CategoryHolder {

    final CategoryGridAdapter parentAdapter;

    CategoryHolder(CategoryGridAdapter parentAdapter) {
        this.parentAdapter = parentAdapter;
    }

    TextView nameView;
    
    View iconView;
    
}
