/*
 * Reads and writes DbBackupError.GroupUploadError as a JSON object with the keys id, name, message
 * and timestamp. fromJson matches each key against options and passes its value to a Long, String
 * or Date adapter taken from Moshi at construction. The name and message fields share the one
 * String adapter. toJson writes the four keys back in that fixed order.
 */
package com.rensabex.data.db.helpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.util.Date

class DbBackupError_GroupUploadErrorJsonAdapter(moshi: Moshi) : JsonAdapter<DbBackupError.GroupUploadError>() {
  /**
   * selectName returns a key's index in this list, so the order here must match the when branches
   * in fromJson: id is 0 and timestamp is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "message", "timestamp")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "timestamp")

  /**
   * The capacity of 52 is the exact length of the result: 21 characters for the prefix, 30 for the
   * type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("DbBackupError.GroupUploadError").append(')')
  }

  override fun fromJson(reader: JsonReader): DbBackupError.GroupUploadError {
    var id: Long? = null
    var name: String? = null
    var message: String? = null
    var timestamp: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with an explicit JSON null throws here. A repeated key just
        // overwrites the earlier value.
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
    reader.endObject()
    // Absent keys are only found here, after endObject, and throw missingProperty, for example
    // when an object has no message.
    return DbBackupError.GroupUploadError(
        id = id ?: throw missingProperty("id", "id", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        message = message ?: throw missingProperty("message", "message", reader),
        timestamp = timestamp ?: throw missingProperty("timestamp", "timestamp", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DbBackupError.GroupUploadError?) {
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
