/*
 * Implements the empty HomeCallback interface and only keeps a reference to HomeActivity.
 */
package com.obrotia;

class HomeCallbackAdapter implements HomeCallback {

    final HomeActivity activity;

    HomeCallbackAdapter(HomeActivity activity) {
        this.activity = activity;
    }

}
