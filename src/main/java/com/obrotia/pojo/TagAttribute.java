/*
 * Holds an attribute's name and value as two strings, each null until set. TagGroup collects these
 * in its items list.
 */
package com.obrotia.pojo;

public class TagAttribute {
    private String attrName;
    private String attrValue;

    public String getAttrName() {
        return attrName;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }
}
