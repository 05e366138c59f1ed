package com.obrotia.pojo;

/**
 * The fields have no modifier; the setters let fastjson fill key and value from a reply.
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

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
