/*
 * Runnable that clears HomeActivity's backPressed flag whenever it runs.
 */
package com.obrotia;

class HomeResetRunnable implements Runnable {

    final HomeActivity activity;

    HomeResetRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressed = false;
    }

}
