package com.obrotia.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for CourseConfig. The parcel is read back by CourseConfig(Parcel), which must
 * follow the order the values were written in.
 */
class CourseConfigCreator implements Parcelable.Creator<CourseConfig> {
    @Override
    public CourseConfig createFromParcel( Parcel paramParcel ) {
        return readCourseConfig(paramParcel);
    }

    @Override
    public CourseConfig[] newArray( int paramInt ) {
        return newCourseConfigArray(paramInt);
    }

    public CourseConfig readCourseConfig( Parcel paramParcel ) {
        return new CourseConfig(paramParcel);
    }

    public CourseConfig[] newCourseConfigArray( int paramInt ) {
        return new CourseConfig[paramInt];
    }
}
