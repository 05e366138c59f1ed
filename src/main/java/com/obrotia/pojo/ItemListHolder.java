/*
 * Holds a list of CommentInfo items that starts empty; setItems stores the caller's list reference
 * without copying it.
 */
package com.obrotia.pojo;

import java.util.ArrayList;
import java.util.List;

public class ItemListHolder {

    private List<CommentInfo> items = new ArrayList<>();

    public List<CommentInfo> getItems() {
        return items;
    }

    public void setItems( List<CommentInfo> items ) {
        this.items = items;
    }
}
