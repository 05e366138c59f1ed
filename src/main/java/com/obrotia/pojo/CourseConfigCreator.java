/*
 * Rebuilds CourseConfig objects from an Android Parcel. createFromParcel forwards to
 * readCourseConfig, which calls the CourseConfig parcel constructor, and newArray forwards to
 * newCourseConfigArray.
 */
package com.obrotia.pojo;

import android.os.Parcel;
import android.os.Parcelable;

class CourseConfigCreator implements Parcelable.Creator<CourseConfig> {
    @Override
    public CourseConfig createFromParcel( Parcel in ) {
        return readCourseConfig(in);
    }

    @Override
    public CourseConfig[] newArray( int size ) {
        return newCourseConfigArray(size);
    }

    public CourseConfig readCourseConfig( Parcel in ) {
        return new CourseConfig(in);
    }

    /**
     * Returns size null slots; a negative size throws NegativeArraySizeException.
     */
    public CourseConfig[] newCourseConfigArray( int size ) {
        return new CourseConfig[size];
    }
}
