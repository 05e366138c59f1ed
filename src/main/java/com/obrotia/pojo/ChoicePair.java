/*
 * Holds a code string and a text string as a mutable pair, each null until its setter runs.
 */
package com.obrotia.pojo;

public class ChoicePair {

    private String code;
    private String text;

    public String getCode() {
        return code;
    }

    public void setCode( String code ) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText( String text ) {
        this.text = text;
    }

}
