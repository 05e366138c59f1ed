package com.obrotia.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for NoticeInfo. createFromParcel hands the parcel to the NoticeInfo(Parcel)
 * constructor, which must read values in the same order they were written.
 */
class NoticeInfoCreator implements Parcelable.Creator<NoticeInfo> {
    @Override
    public NoticeInfo createFromParcel( Parcel in ) {
        return readNoticeInfo(in);
    }

    @Override
    public NoticeInfo[] newArray( int size ) {
        return newNoticeInfoArray(size);
    }

    public NoticeInfo readNoticeInfo( Parcel in ) {
        return new NoticeInfo(in);
    }

    /**
     * Returns an array of that many null slots; a negative size throws NegativeArraySizeException.
     */
    public NoticeInfo[] newNoticeInfoArray( int size ) {
        return new NoticeInfo[size];
    }
}
