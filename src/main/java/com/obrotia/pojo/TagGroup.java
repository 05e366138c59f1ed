package com.obrotia.pojo;

import java.util.List;

/**
 * A group without children gives no items, so check it before iterating a group's attributes.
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

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setItems(List<TagAttribute> items) {
        this.items = items;
    }
    
}
