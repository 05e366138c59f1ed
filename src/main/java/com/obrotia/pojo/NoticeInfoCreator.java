package com.obrotia.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for NoticeInfo. createFromParcel hands the parcel to the NoticeInfo(Parcel)
 * constructor, which must read values in the same order they were written.
 */
class NoticeInfoCreator implements Parcelable.Creator<NoticeInfo> {
    @Override
    public NoticeInfo createFromParcel( Parcel paramParcel ) {
        return readNoticeInfo(paramParcel);
    }

    @Override
    public NoticeInfo[] newArray( int paramInt ) {
        return newNoticeInfoArray(paramInt);
    }

    public NoticeInfo readNoticeInfo( Parcel paramParcel ) {
        return new NoticeInfo(paramParcel);
    }

    /**
     * Returns paramInt null slots; a negative size throws NegativeArraySizeException.
     */
    public NoticeInfo[] newNoticeInfoArray( int paramInt ) {
        return new NoticeInfo[paramInt];
    }
}
