// Stands in for Play services code that no registry serves; written from its caller (y).
package com.google.android.gms.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * An entry of t's array; it carries one int.
 */
public class c implements SafeParcelable {
  public static final Parcelable.Creator<c> CREATOR = new Parcelable.Creator<c>() {
    @Override
    public c createFromParcel(Parcel parcel) {
      return new c(parcel.readInt());
    }

    @Override
    public c[] newArray(int size) {
      return new c[size];
    }
  };

  public final int a;

  public c(int value) {
    this.a = value;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel out, int flags) {
    out.writeInt(a);
  }
}
