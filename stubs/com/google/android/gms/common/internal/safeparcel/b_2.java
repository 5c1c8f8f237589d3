// Stands in for Play services code that no registry serves; written from its callers (y, z).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writer of the field format that a_2 reads. An object is an int holding the byte length of
 * what follows it, then its fields. A field is its id (an int), the byte length of its value
 * (an int), then the value. A null value is written as no field at all, or, when asked, as a
 * field of length 0.
 */
public class b_2 {
  /** Starts an object; returns the position to hand to H once its fields are written. */
  public static int D(Parcel parcel) {
    int start = parcel.dataPosition();
    parcel.writeInt(0);
    return start;
  }

  /** Ends the object started at start by filling in its length. */
  public static void H(Parcel parcel, int start) {
    end(parcel, start);
  }

  public static void c(Parcel parcel, int id, int value) {
    int start = begin(parcel, id);
    parcel.writeInt(value);
    end(parcel, start);
  }

  public static void a(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
    if (value == null) {
      if (writeNull) {
        end(parcel, begin(parcel, id));
      }
      return;
    }
    int start = begin(parcel, id);
    value.writeToParcel(parcel, flags);
    end(parcel, start);
  }

  public static void a(Parcel parcel, int id, Parcelable[] values, int flags, boolean writeNull) {
    if (values == null) {
      if (writeNull) {
        end(parcel, begin(parcel, id));
      }
      return;
    }
    int start = begin(parcel, id);
    parcel.writeTypedArray(values, flags);
    end(parcel, start);
  }

  // Writes the id and room for the length; returns the position of the length.
  private static int begin(Parcel parcel, int id) {
    parcel.writeInt(id);
    return D(parcel);
  }

  // Puts the number of bytes written after the length int at start into it.
  private static void end(Parcel parcel, int start) {
    int end = parcel.dataPosition();
    parcel.setDataPosition(start);
    parcel.writeInt(end - start - 4);
    parcel.setDataPosition(end);
  }
}
