/*
 * Close-button handler for GlobalSearchActivity. In recommend mode it finishes the activity. In
 * any other mode it clears the search box and reloads the recommended categories instead of
 * leaving.
 */
package com.obrotia;

import android.view.View;

class GlobalSearchCloseListener implements View.OnClickListener {

    final GlobalSearchActivity activity;

    GlobalSearchCloseListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (GlobalSearchActivity.MODE_RECOMMEND == activity.mode) {
            activity.finish();
        } else {
            activity.searchInput.setText("");
            activity.loadRecommendCategories();
        }
    }

}
