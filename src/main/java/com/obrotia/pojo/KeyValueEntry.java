package com.obrotia.pojo;

/**
 * The fields have no modifier and there are no setters, so only code in this package can assign
 * key and value.
 */
public class KeyValueEntry {
    String key;
    String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
