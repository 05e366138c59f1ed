/*
 * Holds a list of ClassItem that starts empty; setItems stores the caller's list reference as it
 * is.
 */
package com.obrotia.pojo;

import java.util.ArrayList;
import java.util.List;

public class ClassItemList {

    private List<ClassItem> items = new ArrayList<>();

    public List<ClassItem> getItems() {
        return items;
    }

    public void setItems( List<ClassItem> items ) {
        this.items = items;
    }
}
