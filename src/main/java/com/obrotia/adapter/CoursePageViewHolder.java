/*
 * Holds one course row's title, state, category, price and teaching-type views for reuse.
 */
package com.obrotia.adapter;

import android.widget.TextView;

class CoursePageViewHolder {
    public TextView titleView;
    public TextView stateView;
    public TextView categoryView;
    public TextView priceView;
    public TextView teachingTypeView;
}
