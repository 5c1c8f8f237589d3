// Stands in for Play services code that no registry serves; written from its caller (y).
package com.google.android.gms.wearable.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.wearable.c;

/**
 * Two ints and an array of c, parcelled by y.
 */
public class t implements SafeParcelable {
  public static final y CREATOR = new y();
  public final int a;
  public final int b;
  public final c[] c;

  t(int first, int second, c[] entries) {
    this.a = first;
    this.b = second;
    this.c = entries;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel out, int flags) {
    y.a(this, out, flags);
  }
}
