package com.obrotia.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for OtherImage. The parcel must be read back by OtherImage(Parcel) in the
 * order it was written.
 */
class OtherImageCreator
  implements Parcelable.Creator<OtherImage>
{
  @Override
  public OtherImage createFromParcel( Parcel paramParcel )
  {
    return readOtherImage(paramParcel);
  }

  @Override
  public OtherImage[] newArray( int paramInt )
  {
    return newOtherImageArray(paramInt);
  }

  public OtherImage readOtherImage( Parcel paramParcel )
  {
    return new OtherImage(paramParcel);
  }

  /**
   * The new array holds only nulls, and a negative size throws.
   */
  public OtherImage[] newOtherImageArray( int paramInt)
  {
    return new OtherImage[paramInt];
  }
}
