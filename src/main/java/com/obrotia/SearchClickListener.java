/*
 * Click handler that passes whatever text is in GlobalSearchActivity's search box to search; this
 * listener does not check for empty text.
 */
package com.obrotia;

import android.view.View;

// 点击搜索
class SearchClickListener implements View.OnClickListener {

    final GlobalSearchActivity activity;

    SearchClickListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.search(activity.searchInput.getText().toString());
    }

}
