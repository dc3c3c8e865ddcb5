/*
 * Maps each remaining cursor row through block into a list; use closes the cursor, even when block
 * throws.
 */
@file:JvmName("CursorMapper")

package app.storage

import android.database.Cursor

fun <T> Cursor.toList(block: Cursor.() -> T): List<T> = use {
    val destination = ArrayList<T>()
    while (moveToNext()) {
        destination.add(block())
    }
    destination.toList()
}
