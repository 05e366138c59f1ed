/*
 * Stand-in for the Umeng social share SDK (outside code): the share service's entity, handed to the
 * post listener.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {

    public final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }
}
