/*
 * Holds no fields, and its Parcel constructor reads nothing back from the parcel.
 */
package com.obrotia.pojo;

import android.os.Parcel;

/**
 * 由 CourseShareDataCreator 从Parcel读回
 */
public class CourseShareData {

	CourseShareData(Parcel in) {
	}
}
