/*
 * Persists each BleChunk by inserting one row into the logger's content provider through the
 * Context's ContentResolver. The writer holds only the context, so calls share no state beyond the
 * provider itself.
 */
package com.rensabex.blelogger.internal;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import ble.logger.BleChunk;


import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Log writer that uses a content provider as storage.
 */
public final class ContentProviderLogWriter implements LogWriter {
    private final Context context;

    public ContentProviderLogWriter(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void writeChunk(final BleChunk chunk) {
        Intrinsics.checkNotNullParameter(chunk, "chunk");

        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = BleLoggerContentProvider.URI;
        ContentValues contentValues = new ContentValues();

        // These four keys are the column names CursorLogLoader reads back, so renaming a key on
        // one side alone leaves that field unreadable.
        contentValues.put("timestamp", chunk.getTimestamp());
        contentValues.put("content", chunk.getContent());
        contentValues.put("deviceName", chunk.getDeviceName());
        contentValues.put("macaddress", chunk.getMacAddress());
        Unit unit = Unit.INSTANCE;

        // Each call makes exactly one insert, and the returned row Uri is discarded.
        contentResolver.insert(uri, contentValues);
    }
}
