package com.obrotia.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for CourseShareData. The CourseShareData(Parcel) constructor must read the
 * parcel in the same order it was written, or later values shift.
 */
class CourseShareDataCreator implements Parcelable.Creator<CourseShareData> {
    @Override
    public CourseShareData createFromParcel( Parcel paramParcel ) {
        return readCourseShareData(paramParcel);
    }

    @Override
    public CourseShareData[] newArray( int paramInt ) {
        return newCourseShareDataArray(paramInt);
    }

    public CourseShareData readCourseShareData( Parcel paramParcel ) {
        return new CourseShareData(paramParcel);
    }

    public CourseShareData[] newCourseShareDataArray( int paramInt ) {
        return new CourseShareData[paramInt];
    }
}
