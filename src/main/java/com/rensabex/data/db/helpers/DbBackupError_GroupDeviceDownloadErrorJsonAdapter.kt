/*
 * Converts DbBackupError.GroupDeviceDownloadError to and from a JSON object with keys id, name,
 * message and timestamp, where id and name carry groupId and groupName. Unlike the add-device and
 * remove-device errors, it has no uuid key. The string adapter handles both name and message, and
 * all three delegates are fetched from Moshi when the adapter is built. Parsing tolerates any key
 * order and unknown keys, then requires all four values to be present and non-null; serialising
 * writes them in one fixed order.
 */
package com.rensabex.data.db.helpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class DbBackupError_GroupDeviceDownloadErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<DbBackupError.GroupDeviceDownloadError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "message",
      "timestamp")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "groupId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "groupName")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "timestamp")

  override fun fromJson(reader: JsonReader): DbBackupError.GroupDeviceDownloadError {
    var groupId: Long? = null
    var groupName: String? = null
    var message: String? = null
    var timestamp: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id becomes an exception that carries both the property name groupId and
        // the key id, so the error points at the JSON as well as the model.
        0 -> groupId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", "id",
            reader)
        1 -> groupName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupName",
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
    // Presence is checked only here, after endObject, so an object such as {"id": 3, "name": "g",
    // "message": "m"} is consumed fully before it fails on timestamp.
    return DbBackupError.GroupDeviceDownloadError(
        groupId = groupId ?: throw Util.missingProperty("groupId", "id", reader),
        groupName = groupName ?: throw Util.missingProperty("groupName", "name", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DbBackupError.GroupDeviceDownloadError?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.groupId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.groupName)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("timestamp")
    dateAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DbBackupError.GroupDeviceDownloadError)"
}
