/*
 * Wraps a list of Category children that starts as an empty ArrayList; setChildren stores the
 * given reference, which may be null.
 */
package com.obrotia.pojo;

import java.util.ArrayList;
import java.util.List;

public class ChildCategoryWrapper {

    private List<Category> children = new ArrayList<>();

    public List<Category> getChildren() {
        return children;
    }

    public void setChildren( List<Category> children ) {
        this.children = children;
    }

}
