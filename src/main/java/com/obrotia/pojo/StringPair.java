/*
 * Stores two mutable strings, null until set. It has no equals or hashCode, so two pairs with
 * equal strings still compare only by identity.
 */
package com.obrotia.pojo;

/**
 * 
 * A holder for pair of strings.
 * 
 */
public class StringPair {

    private String first;
    private String second;

    public String getFirst() {
        return first;
    }

    public void setFirst( String first ) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond( String second ) {
        this.second = second;
    }
    
}
