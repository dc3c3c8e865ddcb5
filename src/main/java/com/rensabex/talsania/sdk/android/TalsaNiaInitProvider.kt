/*
 * Passes the application context to DefaultTalsaNia when the system creates this content provider.
 * The provider serves no data, so query, getType and insert return null, and delete and update
 * return zero.
 */
package com.rensabex.talsania.sdk.android

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.rensabex.talsania.sdk.DefaultTalsaNia

class TalsaNiaInitProvider : ContentProvider() {
  override fun onCreate(): Boolean {
    // If no context is attached, onCreate returns false and DefaultTalsaNia stays uninitialized.
    context?.let {
      DefaultTalsaNia.initialize(it)
      return true
    }
    return false
  }

  override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

  override fun getType(uri: Uri): String? = null

  override fun insert(uri: Uri, values: ContentValues?): Uri? = null

  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

  override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
