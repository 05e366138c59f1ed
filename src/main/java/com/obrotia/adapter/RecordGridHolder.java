/*
 * Caches a record cell's time, name and thumbnail views, with the adapter that created it, for
 * reuse.
 */
package com.obrotia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RecordGridHolder {

    final RecordGridAdapter parentAdapter;

    RecordGridHolder(RecordGridAdapter parentAdapter) {
        this.parentAdapter = parentAdapter;
    }

    TextView timeView;
    
    TextView nameView;
    
    ImageView thumbnailView;
    
}
