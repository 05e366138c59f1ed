/*
 * Holds paging state for a list: the next page to request, the current index, the offset and the
 * item count. Page values start at 1, offset and count start at 0, and the page size is 30. reset
 * restores these start values.
 */
package com.obrotia.fragment.library;

public class PagingConfig {
    public static int DEFAULT_INDEX = 1;
    /**
     * Copied from DEFAULT_INDEX once, when the class loads; assigning DEFAULT_INDEX later leaves
     * these values unchanged.
     */
    public static int DEFAULT_START = DEFAULT_INDEX;
    public static int DEFAULT_INITIAL = DEFAULT_INDEX;
    private int startPage = DEFAULT_START;
    private int pageSize = 30;
    private int initialIndex = DEFAULT_INITIAL;
    private int currentStart = startPage;
    private int pageOffset = 0;
    private int currentIndex = initialIndex;
    private int count = 0;
    private int nextPage = currentStart;

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public void setOffset(int pageOffset) {
        this.pageOffset = pageOffset;
    }

    public int getNextPage() {
        return this.nextPage;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void reset() {
        currentStart = startPage;
        pageOffset = 0;
        currentIndex = initialIndex;
        count = 0;
        nextPage = currentStart;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }
}
