// Stands in for Play services code that no registry serves; written from its callers (y, z).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reader of the field format that b_2 writes. B reads a field's id, which is its header; the
 * value's length follows it and is read by whichever method takes the field: a value getter,
 * or b(parcel, header) to skip it. A field of length 0 reads as null.
 */
public class a_2 {
  /** Reads an object's length; returns the position where the object ends. */
  public static int C(Parcel parcel) {
    int length = parcel.readInt();
    return parcel.dataPosition() + length;
  }

  public static int B(Parcel parcel) {
    return parcel.readInt();
  }

  public static int aD(int header) {
    return header;
  }

  public static int g(Parcel parcel, int header) {
    parcel.readInt();
    return parcel.readInt();
  }

  public static <T extends Parcelable> T a(Parcel parcel, int header,
      Parcelable.Creator<T> creator) {
    int length = parcel.readInt();
    return length == 0 ? null : creator.createFromParcel(parcel);
  }

  public static <T> T[] b(Parcel parcel, int header, Parcelable.Creator<T> creator) {
    int length = parcel.readInt();
    return length == 0 ? null : parcel.createTypedArray(creator);
  }

  /** Skips a field whose id the reader does not know. */
  public static void b(Parcel parcel, int header) {
    int length = parcel.readInt();
    parcel.setDataPosition(parcel.dataPosition() + length);
  }
}
