/*
 * Reads and writes DbBackupError.GroupDeleteError as a JSON object of id, name, message and
 * timestamp, whose keys match the property names one to one. The long, string and Date adapters
 * come from Moshi at construction and are reused on every call. fromJson accepts the keys in any
 * order and ignores extra keys, but it fails on a null value or a missing key. toJson always
 * writes the four keys in that fixed order, so fromJson can read its output back.
 */
package com.rensabex.data.db.helpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class DbBackupError_GroupDeleteErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<DbBackupError.GroupDeleteError>() {
  /**
   * Each name's position is the branch number it selects below: 0 for id through 3 for timestamp.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "message",
      "timestamp")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "timestamp")

  override fun fromJson(reader: JsonReader): DbBackupError.GroupDeleteError {
    var id: Long? = null
    var name: String? = null
    var message: String? = null
    var timestamp: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        3 -> timestamp = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested object or array whole, so an unknown key holding {"a": [1,
          // 2]} takes one step and the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DbBackupError.GroupDeleteError(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DbBackupError.GroupDeleteError?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("timestamp")
    dateAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DbBackupError.GroupDeleteError)"
}
