/*
 * Serves one SQLite table of BLE log rows through a content URI built from the provider's
 * authority. attachInfo sets the shared URI and matcher before any request, and onCreate opens the
 * database helper. Each operation acts only when the URI matches code 0 and otherwise returns null
 * or 0. Writes that change rows call notifyChange on the URI that query's cursors watch.
 */
package com.rensabex.blelogger.internal

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import notification.LogDatabaseHelper

class BleLoggerContentProvider : ContentProvider() {

    private fun requireProviderContext(): Context = requireNotNull(this.context)

    companion object {
        // Set in attachInfo, so reading it before the provider is attached throws; ClearService
        // uses it to address the table.
        lateinit var URI: Uri
        private lateinit var URI_MATCHER: UriMatcher
    }

    override fun attachInfo(context: Context, info: ProviderInfo) {
        super.attachInfo(context, info)
        URI = Uri.parse("content://${info.authority}/ble-logs")
        URI_MATCHER = UriMatcher(UriMatcher.NO_MATCH)
        // Only the exact path ble-logs maps to code 0, so a path with an appended row id, such as
        // ble-logs/5, gets NO_MATCH.
        URI_MATCHER.addURI(info.authority, "ble-logs", 0)
    }

    private lateinit var dbHelper: LogDatabaseHelper

    override fun onCreate(): Boolean {
        dbHelper = LogDatabaseHelper(requireProviderContext())
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return if (URI_MATCHER.match(uri) == 0) {
            // The projection, selection, selectionArgs and sortOrder arguments are not used, so
            // every row comes back ordered by timestamp.
            dbHelper.readableDatabase
                .rawQuery("SELECT * FROM logs ORDER BY timestamp", arrayOf()).also { cursor ->
                    cursor.setNotificationUri(requireProviderContext().contentResolver, uri)
                }
        } else null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, contentValues: ContentValues?): Uri? {
        if (URI_MATCHER.match(uri) == 0) {
            val rowId = dbHelper.writableDatabase.insert("logs", null, contentValues)
            // SQLiteDatabase.insert returns -1 on failure, so a failed insert notifies no one and
            // returns null.
            if (rowId > 0) {
                requireProviderContext().contentResolver.notifyChange(uri, null)
                return ContentUris.withAppendedId(URI, rowId)
            }
        }
        return null
    }

    override fun delete(uri: Uri, where: String?, whereArgs: Array<out String>?): Int {
        var count = 0
        if (URI_MATCHER.match(uri) == 0) {
            // A null where clause removes every row, which is how ClearService empties the log.
            count = dbHelper.writableDatabase.delete("logs", where, whereArgs)
            if (count > 0) {
                requireProviderContext().contentResolver.notifyChange(uri, null)
            }
        }
        return count
    }

    override fun update(
        uri: Uri,
        contentValues: ContentValues?,
        where: String?,
        whereArgs: Array<out String>?
    ): Int {
        var count = 0
        if (URI_MATCHER.match(uri) == 0) {
            // Rows are selected by the caller's where clause and arguments.
            count = dbHelper.writableDatabase
                .update("logs", contentValues, where, whereArgs)
            if (count > 0) {
                requireProviderContext().contentResolver.notifyChange(uri, null)
            }
        }
        return count
    }
}
