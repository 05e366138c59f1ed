/*
 * Holds a TagName list with no initializer, so it stays null until setTagNames supplies one.
 */
package com.obrotia.pojo;

import java.util.List;

public class TagNameList {

    private List<TagName> tagNames;

    public List<TagName> getTagNames() {
        return tagNames;
    }

    public void setTagNames( List<TagName> tagNames ) {
        this.tagNames = tagNames;
    }
    
}
