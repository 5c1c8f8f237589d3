/*
 * Implements the Parcelable.Creator for t. createFromParcel and newArray delegate to the two a
 * overloads. The static a writes a t's fields a, b and c under ids 1, 2 and 3, and the reading a
 * maps those ids back to the three constructor arguments. Reading continues while the parcel
 * position is below the end value from a_2.C, so a value missing from the parcel keeps its default
 * of 0 or null.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a$a;

public class y implements Parcelable.Creator {
  /**
   * The value returned by D is kept and passed to H only after the third field, so all three
   * writes fall between those two calls; the caller's flags go only to the array write.
   */
  static void a(t integerReceiver, Parcel parcel, int i) {
    int start = com.google.android.gms.common.internal.safeparcel.b_2.D(parcel);
    com.google.android.gms.common.internal.safeparcel.b_2.c(parcel, 1, integerReceiver.a);
    com.google.android.gms.common.internal.safeparcel.b_2.c(parcel, 2, integerReceiver.b);
    com.google.android.gms.common.internal.safeparcel.b_2.a(parcel, 3, integerReceiver.c, i, false);
    com.google.android.gms.common.internal.safeparcel.b_2.H(parcel, start);
  }

  public t a(Parcel parcel) {
    int secondInt = 0;
    int end = com.google.android.gms.common.internal.safeparcel.a_2.C(parcel);
    com.google.android.gms.wearable.c[] entries = null;
    int firstInt = 0;
    while (parcel.dataPosition() < end) {
      int header = com.google.android.gms.common.internal.safeparcel.a_2.B(parcel);
      // Any id other than 1, 2 or 3 reaches the default branch and is handed to b(parcel, header),
      // so values written under other ids do not stop the loop.
      switch (com.google.android.gms.common.internal.safeparcel.a_2.aD(header)) {
        case 1:
          firstInt = com.google.android.gms.common.internal.safeparcel.a_2.g(parcel, header);
          break;
        case 2:
          secondInt = com.google.android.gms.common.internal.safeparcel.a_2.g(parcel, header);
          break;
        case 3:
          entries = com.google.android.gms.common.internal.safeparcel.a_2.b(parcel, header,
              com.google.android.gms.wearable.c.CREATOR);
          break;
        default:
          com.google.android.gms.common.internal.safeparcel.a_2.b(parcel, header);
          break;
      }
    }
    // Ending exactly at end is the only accepted outcome; a position beyond it throws a$a with the
    // parcel attached.
    if (parcel.dataPosition() == end) {
      return new t(firstInt, secondInt, entries);
    }
    throw new a$a("Overread allowed size end=" + end, parcel);
  }

  public t[] a(int i) {
    return new t[i];
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    return a(parcel);
  }

  @Override
  public Object[] newArray(int i) {
    return a(i);
  }
}
