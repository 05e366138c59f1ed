/*
 * Closes the given MyAlbumActivity by calling finish each time the attached view is clicked.
 */
package com.obrotia;

import android.view.View;

/**
 * 返回功能的监听事件
 */
class MyAlbumBackClickListener implements View.OnClickListener {
    final MyAlbumActivity activity;

    MyAlbumBackClickListener(MyAlbumActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
