/*
 * Holds a NameEntry list with no initializer or setter, so it starts null.
 */
package com.obrotia.pojo;

import java.util.List;

public class NameEntryList {

    private List<NameEntry> entries;

    public List<NameEntry> getEntries() {
        return entries;
    }
}
