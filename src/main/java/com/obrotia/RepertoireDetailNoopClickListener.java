/*
 * Click listener whose onClick does nothing, giving a view a click handler that performs no
 * action.
 */
package com.obrotia;

import android.view.View;

class RepertoireDetailNoopClickListener implements View.OnClickListener {
    final RepertoireDetailActivity activity;

    RepertoireDetailNoopClickListener(final RepertoireDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }

}
