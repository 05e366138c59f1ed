/*
 * Plain paging bean holding offset, count and page number as ints. All three default to 0, and no
 * validation or relation among them is enforced.
 */
package com.obrotia.net;

/**
 * 分页数据：偏移、条数与页码
 */
public class BaseModel {

    private int offset;
    private int count;
    private int page;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
