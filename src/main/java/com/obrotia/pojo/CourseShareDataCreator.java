/*
 * Rebuilds CourseShareData objects from an Android Parcel. createFromParcel forwards to
 * readCourseShareData, which calls the CourseShareData parcel constructor, and newArray forwards
 * to newCourseShareDataArray.
 */
package com.obrotia.pojo;

import android.os.Parcel;
import android.os.Parcelable;

class CourseShareDataCreator implements Parcelable.Creator<CourseShareData> {
    @Override
    public CourseShareData createFromParcel( Parcel in ) {
        return readCourseShareData(in);
    }

    @Override
    public CourseShareData[] newArray( int size ) {
        return newCourseShareDataArray(size);
    }

    public CourseShareData readCourseShareData( Parcel in ) {
        return new CourseShareData(in);
    }

    /**
     * Returns size null slots; a negative size throws NegativeArraySizeException.
     */
    public CourseShareData[] newCourseShareDataArray( int size ) {
        return new CourseShareData[size];
    }
}
