// Stands in for Play services code that no registry serves; written from its callers (y, z).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

/**
 * A Parcelable whose fields are written with b_2 and read back with a_2.
 */
public interface SafeParcelable extends Parcelable {
}
