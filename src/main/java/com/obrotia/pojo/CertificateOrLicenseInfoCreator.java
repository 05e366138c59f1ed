package com.obrotia.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for CertificateOrLicenseInfo. createFromParcel delegates to the Parcel
 * constructor, which must read values in the exact order they were written.
 */
class CertificateOrLicenseInfoCreator implements Parcelable.Creator<CertificateOrLicenseInfo> {
    @Override
    public CertificateOrLicenseInfo createFromParcel( Parcel paramParcel ) {
        return readCertificateOrLicenseInfo(paramParcel);
    }

    @Override
    public CertificateOrLicenseInfo[] newArray( int paramInt ) {
        return newCertificateOrLicenseInfoArray(paramInt);
    }

    public CertificateOrLicenseInfo readCertificateOrLicenseInfo( Parcel paramParcel ) {
        return new CertificateOrLicenseInfo(paramParcel);
    }

    /**
     * Returns an array of null slots sized paramInt; a negative size throws
     * NegativeArraySizeException.
     */
    public CertificateOrLicenseInfo[] newCertificateOrLicenseInfoArray( int paramInt ) {
        return new CertificateOrLicenseInfo[paramInt];
    }
}
