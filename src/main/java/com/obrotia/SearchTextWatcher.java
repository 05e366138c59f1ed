/*
 * Text watcher for the global search box; only afterTextChanged acts, and the other two hooks are
 * empty.
 */
package com.obrotia;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

// 输入框有文字时显示删除按钮
class SearchTextWatcher implements TextWatcher {

    final GlobalSearchActivity activity;

    SearchTextWatcher(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the button's layout space, and TextUtils.isEmpty treats
        // both null and zero length as empty.
        activity.deleteButton.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
    }

}
