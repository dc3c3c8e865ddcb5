/*
 * Reads and writes DbBackupError.ProjectDownloadError as a JSON object with the keys id, message
 * and timestamp. Unlike the two upload errors, id is a String here, so one String adapter serves
 * both id and message, and a Date adapter from Moshi handles timestamp. fromJson collects the
 * three values in one pass and builds the object only when all three are present.
 */
package com.rensabex.data.db.helpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.util.Date

class DbBackupError_ProjectDownloadErrorJsonAdapter(moshi: Moshi) : JsonAdapter<DbBackupError.ProjectDownloadError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "message", "timestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "timestamp")

  /**
   * The capacity of 56 is 21 prefix characters, 34 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(56) {
    append("GeneratedJsonAdapter(").append("DbBackupError.ProjectDownloadError").append(')')
  }

  override fun fromJson(reader: JsonReader): DbBackupError.ProjectDownloadError {
    var id: String? = null
    var message: String? = null
    var timestamp: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw unexpectedNull("message", "message", reader)
        2 -> timestamp = dateAdapter.fromJson(reader) ?: throw unexpectedNull("timestamp", "timestamp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched key, so skipName must run before skipValue. A
          // nested value such as [1,2] is skipped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DbBackupError.ProjectDownloadError(
        id = id ?: throw missingProperty("id", "id", reader),
        message = message ?: throw missingProperty("message", "message", reader),
        timestamp = timestamp ?: throw missingProperty("timestamp", "timestamp", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DbBackupError.ProjectDownloadError?) {
    // Callers holding a value that may be null need the nullSafe wrapper, which writes JSON null
    // instead.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("timestamp")
    dateAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }
}
