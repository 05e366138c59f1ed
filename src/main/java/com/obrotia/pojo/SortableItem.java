/*
 * Holds a label, an int code and a remark with defaults of empty, 0 and empty; only code and
 * remark have setters.
 */
package com.obrotia.pojo;

public class SortableItem {

    private String label = "";
    private int code = 0;
    private String remark = "";

    public String getLabel() {
        return label;
    }

    public void setCode( int code ) {
        this.code = code;
    }

    public void setRemark( String remark ) {
        this.remark = remark;
    }

    /**
     * Compares codes only, ignoring label and remark, so codes 3 and 3 match even with different
     * labels; a null other throws NullPointerException.
     */
    public boolean isSameCode( SortableItem other ) {
        return this.code == other.getCode();
    }

    public int getCode() {
        return code;
    }
}
