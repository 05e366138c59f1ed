/*
 * Holds a server error message and a public failed flag, both unset by default.
 */
package com.obrotia.network;

public class ServerError {
    String  message;

    public boolean failed;
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
