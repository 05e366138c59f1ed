/*
 * Stand-in for the Easemob chat SDK: told when a message has come in.
 */
package com.easemob.chat;

public interface EMEventListener {
    /**
     * Takes no argument here; the Easemob listener's onEvent receives an EMNotifierEvent.
     */
    void onEvent();
}
