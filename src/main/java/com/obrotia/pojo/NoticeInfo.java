/*
 * Has no fields, and the Parcel constructor leaves the parcel unread.
 */
package com.obrotia.pojo;

import android.os.Parcel;

/**
 * 由 NoticeInfoCreator 从Parcel读回
 */
public class NoticeInfo {

	NoticeInfo(Parcel in) {
	}
}
