/*
 * Holds a list of RatingCounts that starts empty; the class has no setter for it.
 */
package com.obrotia.pojo;

import java.util.ArrayList;
import java.util.List;

public class RatingCountList {

    private List<RatingCounts> ratings = new ArrayList<>();

    public List<RatingCounts> getRatings() {
        return ratings;
    }
}
