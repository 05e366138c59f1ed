/*
 * Click listener on the teaching concept screen that calls the activity's submitConcept each time
 * it is clicked.
 */
package com.obrotia;

import android.view.View;

class TeachingConceptActionClickListener implements View.OnClickListener {
    final TeachingConceptActivity activity;

    TeachingConceptActionClickListener(final TeachingConceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitConcept();
    }

}
