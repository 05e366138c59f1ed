/*
 * Holds one text string exposed only through getText, with no setter.
 */
package com.obrotia.pojo;

public class SummaryText {

    private String text;
    
    public String getText() {
        return text;
    }
    
}
