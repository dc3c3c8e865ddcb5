/*
 * Runs CursorLogLoader through the activity's LoaderManager and hands its list of chunks to a
 * LogsCallback. loadLogs registers loader id 0 with callbacks that create and start the loader,
 * pass finished data on, and send an empty list on reset. stopLoading destroys that same id. The
 * activity reaches CursorLogLoader through the static accessor.
 */
package com.rensabex.blelogger.internal;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.util.List;

import kotlin.collections.CollectionsKt;


import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the logs from the content provider in a loader.
 */
public final class LogLoader {
    private final AppCompatActivity activity;
    public LogLoader(final AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public static final AppCompatActivity getActivity(final LogLoader logLoader) {
        return logLoader.activity;
    }

    public void loadLogs(final LogsCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");

        // If a loader with id 0 already exists, LoaderManager reuses it rather than calling
        // onCreateLoader again.
        LoaderManager.getInstance(activity).initLoader(0, null, new LoaderManager.LoaderCallbacks() {
            @Override
            public Loader onCreateLoader(final int id, final Bundle args) {
                CursorLogLoader loader = new CursorLogLoader(LogLoader.this, LogLoader.getActivity(LogLoader.this));
                // forceLoad starts the background load at once.
                loader.forceLoad();
                return loader;
            }

            @Override
            public void onLoaderReset(final Loader loader) {
                Intrinsics.checkNotNullParameter(loader, "loader");
                // On reset the callback receives an empty list, so it drops any data from the
                // destroyed loader.
                callback.onLogsLoaded(CollectionsKt.emptyList());
            }

            @Override
            public void onLoadFinished(final Loader loader, final Object data) {
                deliverLogs(loader, (List) data);
            }

            public void deliverLogs(final Loader cursorLogLoader, final List data) {
                Intrinsics.checkNotNullParameter(cursorLogLoader, "loader");
                Intrinsics.checkNotNullParameter(data, "data");
                callback.onLogsLoaded(data);
            }

        });
    }


    public void stopLoading() {
        LoaderManager.getInstance(activity).destroyLoader(0);
    }

}
