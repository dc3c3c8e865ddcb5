/*
 * Converts a DbBackupError.ZoneDeleteError to and from a JSON object with the keys id, name,
 * message and timestamp, which map to the properties zoneId, zoneName, message and timestamp. The
 * Moshi instance supplies one adapter each for Long, String and Date when this adapter is built,
 * and both fromJson and toJson hand every field value to them. Reading keeps each field in a
 * nullable local and builds the object only after the closing brace, so every key must be present
 * and non-null.
 */
package com.rensabex.data.db.helpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

public class DbBackupError_ZoneDeleteErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DbBackupError.ZoneDeleteError>() {
  /**
   * selectName returns a key's position in this list, so the 0 to 3 branches in fromJson depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "message",
      "timestamp")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "zoneId")

  /**
   * The same String adapter reads and writes both name and message.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "zoneName")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "timestamp")

  public override fun fromJson(reader: JsonReader): DbBackupError.ZoneDeleteError {
    var id: Long? = null
    var zoneName: String? = null
    var message: String? = null
    var timestamp: Date? = null
    reader.beginObject()
    // Keys may arrive in any order, and a repeated key overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneId", "id", reader)
        1 -> zoneName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneName",
            "name", reader)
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
    // Each absent key throws here and the error names both sides of the mapping, for example
    // property zoneId for JSON key id.
    return DbBackupError.ZoneDeleteError(
        zoneId = id ?: throw Util.missingProperty("zoneId", "id", reader),
        zoneName = zoneName ?: throw Util.missingProperty("zoneName", "name", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: DbBackupError.ZoneDeleteError?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.zoneId)
    writer.name("name")
    stringAdapter.toJson(writer, value.zoneName)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("timestamp")
    dateAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }

  /**
   * The capacity 51 is the label's exact length: 21 for the prefix, 29 for the type name and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("DbBackupError.ZoneDeleteError").append(')') }
}
