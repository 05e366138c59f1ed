/*
 * Rebuilds CertificateOrLicenseInfo objects from an Android Parcel for the Parcelable framework.
 * Each Creator callback forwards to a public helper: createFromParcel goes to
 * readCertificateOrLicenseInfo, which calls the parcel constructor, and newArray goes to the array
 * allocator.
 */
package com.obrotia.pojo;

import android.os.Parcel;
import android.os.Parcelable;

class CertificateOrLicenseInfoCreator implements Parcelable.Creator<CertificateOrLicenseInfo> {
    @Override
    public CertificateOrLicenseInfo createFromParcel( Parcel in ) {
        return readCertificateOrLicenseInfo(in);
    }

    @Override
    public CertificateOrLicenseInfo[] newArray( int size ) {
        return newCertificateOrLicenseInfoArray(size);
    }

    /**
     * Parcel values come back in the order they were written, so the constructor's reads must
     * follow the object's write order.
     */
    public CertificateOrLicenseInfo readCertificateOrLicenseInfo( Parcel in ) {
        return new CertificateOrLicenseInfo(in);
    }

    /**
     * Returns an array of null slots of the given size; a negative size throws
     * NegativeArraySizeException.
     */
    public CertificateOrLicenseInfo[] newCertificateOrLicenseInfoArray( int size ) {
        return new CertificateOrLicenseInfo[size];
    }
}
