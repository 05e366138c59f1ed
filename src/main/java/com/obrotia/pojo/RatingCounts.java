/*
 * Holds three independent int counts with getters and setters. Each count defaults to 0.
 */
package com.obrotia.pojo;

public class RatingCounts {

    /**
     * No check rejects negative counts, and nothing ties the three together, for example as parts
     * of a total.
     */
    private int firstCount;
    private int secondCount;
    private int thirdCount;

    public int getFirstCount() {
        return firstCount;
    }

    public void setFirstCount( int firstCount ) {
        this.firstCount = firstCount;
    }

    public int getSecondCount() {
        return secondCount;
    }

    public void setSecondCount( int secondCount ) {
        this.secondCount = secondCount;
    }

    public int getThirdCount() {
        return thirdCount;
    }

    public void setThirdCount( int thirdCount ) {
        this.thirdCount = thirdCount;
    }
}
