/*
 * Reads and writes DbBackupError.ProjectUploadError with the same four keys and types as the group
 * upload error: a Long id, a String name and message, and a Date timestamp. fromJson fills one
 * nullable local per key, skips unknown keys, and checks all four values at the end. toJson
 * rejects null and writes id, name, message and timestamp in that order.
 */
package com.rensabex.data.db.helpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.util.Date

class DbBackupError_ProjectUploadErrorJsonAdapter(moshi: Moshi) : JsonAdapter<DbBackupError.ProjectUploadError>() {
  /**
   * Indices 0 to 3 of this list are the when branches in fromJson, so adding a key also means
   * adding a branch with its index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "message", "timestamp")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "timestamp")

  /**
   * 54 is 21 prefix characters, plus 32 for the type name, plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter(").append("DbBackupError.ProjectUploadError").append(')')
  }

  override fun fromJson(reader: JsonReader): DbBackupError.ProjectUploadError {
    var id: Long? = null
    var name: String? = null
    var message: String? = null
    var timestamp: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a known key fails at once with unexpectedNull rather than falling
        // through to missingProperty.
        0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        2 -> message = stringAdapter.fromJson(reader) ?: throw unexpectedNull("message", "message", reader)
        3 -> timestamp = dateAdapter.fromJson(reader) ?: throw unexpectedNull("timestamp", "timestamp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace before validation. For {"id":1}, the reader is already
    // past the object when missingProperty reports name.
    reader.endObject()
    return DbBackupError.ProjectUploadError(
        id = id ?: throw missingProperty("id", "id", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        message = message ?: throw missingProperty("message", "message", reader),
        timestamp = timestamp ?: throw missingProperty("timestamp", "timestamp", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DbBackupError.ProjectUploadError?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("timestamp")
    dateAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }
}
