package com.obrotia.pojo;

/**
 * Getter only; both values stay null unless the fields are written directly.
 */
public class TagAttribute {
    private String attrName;
    private String attrValue;

    public String getAttrName() {
        return attrName;
    }

    public String getAttrValue() {
        return attrValue;
    }
}
