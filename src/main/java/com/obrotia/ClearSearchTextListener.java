/*
 * Click handler that empties the search box of its GlobalSearchActivity; it starts no search
 * itself.
 */
package com.obrotia;

import android.view.View;

// 清除搜索文字
class ClearSearchTextListener implements View.OnClickListener {

    final GlobalSearchActivity activity;

    ClearSearchTextListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
    }

}
