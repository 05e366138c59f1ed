/*
 * A Parcelable holder of one image URL. writeToParcel writes only imageUrl, and the
 * package-private Parcel constructor reads it back in the same order.
 */
package com.obrotia.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 执照或证书图片
 */
public class CertificateOrLicenseInfo implements Parcelable {

	public static final Creator<CertificateOrLicenseInfo> CREATOR = new CertificateOrLicenseInfoCreator();

	private String imageUrl;

	public CertificateOrLicenseInfo() {
	}

	CertificateOrLicenseInfo(Parcel in) {
		imageUrl = in.readString();
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are set.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(imageUrl);
	}
}
