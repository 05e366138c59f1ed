/*
 * Holds one caption string, read through getCaption; the class has no setter.
 */
package com.obrotia.pojo;

public class CaptionHolder {

    private String caption;

    public String getCaption() {
        return caption;
    }
}
