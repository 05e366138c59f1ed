/*
 * Stand-in for the netroid HTTP library (not served by a registry): a failed request, its message
 * being the server's error body or the transport's failure text.
 */
package com.duowan.mobile.netroid;

public class NetroidError extends Exception {

    public NetroidError(String message) {
        super(message);
    }
}
