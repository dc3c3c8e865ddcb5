package notification

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The BLE logger's own database behind BleLoggerContentProvider: one table, "logs", whose columns
 * are the ones the log writer puts and the log loader reads (a chunk's time, bytes, device name
 * and address), with the row id the provider's update matches.
 */
class LogDatabaseHelper(context: Context) : SQLiteOpenHelper(context, "ble_logs.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE logs (id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER NOT NULL, " +
                "content BLOB NOT NULL, deviceName TEXT, macaddress TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
