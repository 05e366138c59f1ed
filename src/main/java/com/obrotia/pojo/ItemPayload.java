/*
 * Final holder for a PayloadItem list that has no initializer or setter, so getItems returns null
 * unless the field is filled.
 */
package com.obrotia.pojo;

import java.util.List;

public final class ItemPayload {

    private List<PayloadItem> items;

    public List<PayloadItem> getItems() {
        return items;
    }
}
