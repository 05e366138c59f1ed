package com.obrotia.pojo;

import java.util.List;

/**
 * Getter only; tagGroups stays null unless written by means other than this class's methods.
 */
public class TagGroupList {

    private List<TagGroup> tagGroups;

    public List<TagGroup> getTagGroups() {
        return tagGroups;
    }
    
}
