/*
 * ListView that measures tall enough for all its items, so it can sit inside a scrolling parent.
 */
package com.obrotia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScrollListView extends ListView {
 
    
    public ScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(
        		Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST); 
        super.onMeasure(widthMeasureSpec, expandSpec); 
    } 
}
