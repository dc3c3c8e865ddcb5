/*
 * Removes log rows whose timestamp is at or before a cutoff, using a single provider delete. The
 * cutoff is the current time minus a fixed maximum age.
 */
package com.rensabex.blelogger.internal;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class OldLogDeleter {
    private final Context context;
    private final long maxAgeMillis;

    public OldLogDeleter(final Context context, final long maxAgeMillis) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.maxAgeMillis = maxAgeMillis;
    }

    /**
     * Deletes all log entries that are older than the maximum age.
     */
    public final void deleteExpired() {
        // For example, a current time of 1,000,000 and a maxAgeMillis of 600,000 give a cutoff of
        // 400,000. A row stamped 400,000 is deleted and one stamped 400,001 is kept.
        long max = System.currentTimeMillis() - maxAgeMillis;

        ContentResolver cr = context.getContentResolver();
        Uri uri = BleLoggerContentProvider.URI;

        String selection = "timestamp <= ?";
        String[] selectionArgs = new String[]{String.valueOf(max)};

        cr.delete(uri, selection, selectionArgs);
    }
}
