// Stands in for Play services code that no registry serves; written from its caller (z).
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a$a;

/**
 * z's creator, in y's shape: fields 1 (a), 2 (b) and 3 (c).
 */
public class a_2 implements Parcelable.Creator<z> {
  static void a(z value, Parcel parcel, int flags) {
    int start = com.google.android.gms.common.internal.safeparcel.b_2.D(parcel);
    com.google.android.gms.common.internal.safeparcel.b_2.c(parcel, 1, value.a);
    com.google.android.gms.common.internal.safeparcel.b_2.c(parcel, 2, value.b);
    com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 3, value.c, flags, false);
    com.google.android.gms.common.internal.safeparcel.b_2.H(parcel, start);
  }

  @Override
  public z createFromParcel(Parcel parcel) {
    int end = com.google.android.gms.common.internal.safeparcel.a_2.C(parcel);
    int type = 0;
    int index = 0;
    ParcelFileDescriptor descriptor = null;
    while (parcel.dataPosition() < end) {
      int header = com.google.android.gms.common.internal.safeparcel.a_2.B(parcel);
      switch (com.google.android.gms.common.internal.safeparcel.a_2.aD(header)) {
        case 1:
          type = com.google.android.gms.common.internal.safeparcel.a_2.g(parcel, header);
          break;
        case 2:
          index = com.google.android.gms.common.internal.safeparcel.a_2.g(parcel, header);
          break;
        case 3:
          descriptor = com.google.android.gms.common.internal.safeparcel.a_2.a(parcel, header,
              ParcelFileDescriptor.CREATOR);
          break;
        default:
          com.google.android.gms.common.internal.safeparcel.a_2.b(parcel, header);
          break;
      }
    }
    if (parcel.dataPosition() == end) {
      return new z(type, index, descriptor);
    }
    throw new a$a("Overread allowed size end=" + end, parcel);
  }

  @Override
  public z[] newArray(int size) {
    return new z[size];
  }
}
