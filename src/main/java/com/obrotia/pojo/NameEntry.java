/*
 * Holds one name string behind getName; the class has no setter.
 */
package com.obrotia.pojo;

public class NameEntry {
    private String name;

    public String getName() {
        return name;
    }
}
