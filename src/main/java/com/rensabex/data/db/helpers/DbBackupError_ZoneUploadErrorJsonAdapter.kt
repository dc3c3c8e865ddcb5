/*
 * Serialises DbBackupError.ZoneUploadError as a JSON object with the keys id, name, message and
 * timestamp, each named the same as its property. Long, String and Date adapters come from Moshi
 * at construction, and every value passes through them in both directions. Parsing fills nullable
 * locals in whatever order the keys arrive and builds the object only after endObject, so every
 * key must be present and non-null.
 */
package com.rensabex.data.db.helpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

public class DbBackupError_ZoneUploadErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DbBackupError.ZoneUploadError>() {
  /**
   * selectName matches against this list, and its position decides which when branch handles the
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "message",
      "timestamp")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "timestamp")

  /**
   * A JSON null for a known key throws straight away, while a key that never appears throws only
   * after the loop.
   */
  public override fun fromJson(reader: JsonReader): DbBackupError.ZoneUploadError {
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
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Because the JSON and property names are the same here, each error message repeats one name,
    // as in id and id.
    return DbBackupError.ZoneUploadError(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: DbBackupError.ZoneUploadError?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // Keys are written in the same order as options, giving id, name, message and timestamp.
    longAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("timestamp")
    dateAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }

  /**
   * 51 is 21 for the prefix, 29 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("DbBackupError.ZoneUploadError").append(')') }
}
