/*
 * Holds one name string with a plain getter and setter.
 */
package com.obrotia.pojo;

/**
 * 推荐分类的名称
 */
public class TagName {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
