/*
 * Keeps the last delivered result, so a restarted loader hands it back at once; a new load runs
 * only when nothing is cached or a content change was flagged.
 */
package com.zenriren.android.keekformessenger.utils;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

public abstract class CachingAsyncLoader<E> extends AsyncTaskLoader<E> {
    private E cachedResult;

    public CachingAsyncLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(E data) {
        // Results arriving after a reset are dropped and never cached.
        if (isReset())
            return;

        this.cachedResult = data;

        super.deliverResult(data);
    }

    @Override
    protected void onStartLoading() {
        if (cachedResult != null)
            deliverResult(cachedResult);

        // The cached data is delivered first and a load is still forced on a content change, so
        // callers can receive the old data and then the new.
        if (takeContentChanged() || cachedResult == null)
            forceLoad();
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();

        onStopLoading();

        // Clearing the cache here makes the next start load again.
        cachedResult = null;
    }
}
