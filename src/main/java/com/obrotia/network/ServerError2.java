package com.obrotia.network;

public class ServerError2 {
    String  message;

    public boolean failed;
    public String getMessage() {
        return message;
    }
}
