/*
 * Parcelable pair of url and type; writeToParcel and the Parcel constructor must keep the same
 * field order, url then type, or values swap.
 */
package com.obrotia.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 精彩瞬间中的图片或视频（type为"video"时是视频）
 */
public class OtherImage implements Parcelable {

	/**
	 * The platform finds this field by its name when it rebuilds instances from a parcel.
	 */
	public static final Creator<OtherImage> CREATOR = new OtherImageCreator();

	private String url;
	private String type;

	public OtherImage() {
	}

	OtherImage(Parcel in) {
		url = in.readString();
		type = in.readString();
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(url);
		dest.writeString(type);
	}
}
