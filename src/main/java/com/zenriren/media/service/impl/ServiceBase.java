/*
 * Gives the media services an Android context that the constructor sets and that is final.
 */
package com.zenriren.media.service.impl;

import android.content.Context;

public class ServiceBase {
    protected final Context context;

    public ServiceBase(Context context) {
        this.context = context;
    }
}
