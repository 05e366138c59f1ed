/*
 * Rebuilds OtherImage objects from an Android Parcel. createFromParcel and newArray forward to
 * readOtherImage, which calls the OtherImage parcel constructor, and to newOtherImageArray.
 */
package com.obrotia.pojo;

import android.os.Parcel;
import android.os.Parcelable;

class OtherImageCreator
  implements Parcelable.Creator<OtherImage>
{
  @Override
  public OtherImage createFromParcel( Parcel in )
  {
    return readOtherImage(in);
  }

  @Override
  public OtherImage[] newArray( int size )
  {
    return newOtherImageArray(size);
  }

  public OtherImage readOtherImage( Parcel in )
  {
    return new OtherImage(in);
  }

  public OtherImage[] newOtherImageArray( int size)
  {
    return new OtherImage[size];
  }
}
