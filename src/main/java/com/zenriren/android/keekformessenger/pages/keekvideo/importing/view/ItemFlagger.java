/*
 * Declares flagging an item by position and setting a preview margin that returns a boolean.
 */
package com.zenriren.android.keekformessenger.pages.keekvideo.importing.view;

public interface ItemFlagger {
    void setItemFlag(int position, Boolean flagged);

    boolean setPreviewMargin(int margin);
}
