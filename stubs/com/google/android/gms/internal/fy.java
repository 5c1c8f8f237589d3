// Stands in for Play services code that no registry serves; written from its callers (gb, gd, gj,
// RoundTransform).
package com.google.android.gms.internal;

/**
 * One round over an fx; the rounds read neither array.
 */
interface fy {
    void a(byte[] first, byte[] second);
}
