/*
 * Loads every stored log row from the content provider on a loader background thread and converts
 * each row into a BleChunk. The query itself is handed to an inner CursorLoader pointed at the
 * provider's URI.
 */
package com.rensabex.blelogger.internal;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.CursorLoader;

import ble.logger.BleChunk;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class CursorLogLoader extends AsyncTaskLoader {
    private final CursorLoader cursorLoader;

    CursorLogLoader(LogLoader logLoader, final AppCompatActivity activity) {
        super(activity);
        // The inner loader takes its context from the owning LogLoader's activity, and LogLoader
        // passes that same activity as the constructor argument.
        CursorLoader loader = new CursorLoader(LogLoader.getActivity(logLoader));
        loader.setUri(BleLoggerContentProvider.URI);
        this.cursorLoader = loader;
    }

    /**
     * Reads all stored chunks from the content provider.
     */
    @Override
    public List loadInBackground() {
        Cursor cursor = cursorLoader.loadInBackground();
        // When there is no cursor, the method returns CollectionsKt.emptyList() instead of iterating.
        if (cursor == null) {
            return CollectionsKt.emptyList();
        }

        // The list is sized to the row count, so an empty table gives an empty list rather than
        // null.
        List chunks = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            long timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
            String macaddress = cursor.getString(cursor.getColumnIndex("macaddress"));
            String deviceName = cursor.getString(cursor.getColumnIndex("deviceName"));
            byte[] content = cursor.getBlob(cursor.getColumnIndex("content"));
            // A row whose content blob is null throws here instead of producing a chunk.
            Intrinsics.checkNotNullExpressionValue(content, "getBlob(...)");
            BleChunk chunk = new BleChunk(timestamp, macaddress, deviceName, content);
            chunks.add(chunk);
        }
        cursor.close();
        return chunks;
    }
}
