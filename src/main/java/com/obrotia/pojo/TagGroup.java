package com.obrotia.pojo;

import java.util.List;

/**
 * Getter only. items stays null unless written directly, so check it before iterating a group's
 * attributes.
 */
public class TagGroup {

    private String groupName;
    private String groupId;
    
    private List<TagAttribute> items;

    public String getGroupName() {
        return groupName;
    }

    public String getGroupId() {
        return groupId;
    }
    
    public List<TagAttribute> getItems() {
        return items;
    }
    
}
