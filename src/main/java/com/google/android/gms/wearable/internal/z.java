/*
 * Holds three final values, with a ParcelFileDescriptor in c, set once by the package-private
 * constructor. writeToParcel passes itself to a_2.a with bit 1 added to the flags, and CREATOR is
 * an a_2 instance.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public class z implements SafeParcelable {
  public static final Parcelable.Creator<z> CREATOR = new a_2();
  public final ParcelFileDescriptor c;
  public final int b;
  public final int a;

  z(int type, int index, ParcelFileDescriptor descriptor) {
    this.a = type;
    this.b = index;
    this.c = descriptor;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel out, int flags) {
    a_2.a(this, out, flags | 1);
  }
}
