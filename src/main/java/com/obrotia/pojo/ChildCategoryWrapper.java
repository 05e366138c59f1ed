package com.obrotia.pojo;

import java.util.ArrayList;
import java.util.List;

public class ChildCategoryWrapper {

    /**
     * Starts as an empty list, so the getter returns non-null until setChildren is passed null.
     */
    private List<ChildCategoryList> children = new ArrayList<>();

    public List<ChildCategoryList> getChildren() {
        return children;
    }

    public void setChildren( List<ChildCategoryList> children ) {
        this.children = children;
    }

}
