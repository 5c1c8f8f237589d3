// Stands in for Play services code that no registry serves; written from its callers (y).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

/**
 * Thrown when a reader does not end exactly where the object it read ends.
 */
public class a$a extends RuntimeException {
  public a$a(String message, Parcel parcel) {
    super(message + " (position " + parcel.dataPosition() + ", size " + parcel.dataSize() + ")");
  }
}
