/*
 * Holds a list of TagGroup entries with no initializer, so getTagGroups returns null until
 * setTagGroups runs.
 */
package com.obrotia.pojo;

import java.util.List;

public class TagGroupList {

    private List<TagGroup> tagGroups;

    public List<TagGroup> getTagGroups() {
        return tagGroups;
    }

    public void setTagGroups(List<TagGroup> tagGroups) {
        this.tagGroups = tagGroups;
    }
    
}
