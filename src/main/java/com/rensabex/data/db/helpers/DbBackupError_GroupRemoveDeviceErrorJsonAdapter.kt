/*
 * Converts DbBackupError.GroupRemoveDeviceError to and from JSON with the same five keys as the
 * add-device error: id, name, uuid, message and timestamp. They map to the same properties:
 * groupId, groupName, deviceUuid, message and timestamp. Delegate adapters for Long, String and
 * Date are resolved from Moshi once and reused for every read and write. Reads accept keys in any
 * order and skip unknown ones, then require each field to have appeared with a non-null value;
 * writes emit the five keys in a fixed order.
 */
package com.rensabex.data.db.helpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class DbBackupError_GroupRemoveDeviceErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<DbBackupError.GroupRemoveDeviceError>() {
  /**
   * Adding a key means appending it here, adding a matching numbered branch in fromJson, and
   * adding a write in toJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "uuid", "message",
      "timestamp")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "groupId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "groupName")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "timestamp")

  override fun fromJson(reader: JsonReader): DbBackupError.GroupRemoveDeviceError {
    var groupId: Long? = null
    var groupName: String? = null
    var deviceUuid: String? = null
    var message: String? = null
    var timestamp: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> groupId = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("groupId", "id", reader)
        1 -> groupName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("groupName", "name", reader)
        // The uuid uses the same string adapter as name and message, so this class accepts any
        // JSON string as a uuid and applies no format check of its own.
        2 -> deviceUuid = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deviceUuid", "uuid", reader)
        3 -> message = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("message", "message", reader)
        4 -> timestamp = dateAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("timestamp", "timestamp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DbBackupError.GroupRemoveDeviceError(
        groupId = groupId ?: throw Util.missingProperty("groupId", "id", reader),
        groupName = groupName ?: throw Util.missingProperty("groupName", "name", reader),
        deviceUuid = deviceUuid ?: throw Util.missingProperty("deviceUuid", "uuid", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DbBackupError.GroupRemoveDeviceError?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the order id, name, uuid, message, timestamp, whatever order they were
    // read in, so a round trip may reorder the input's keys.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.groupId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.groupName)
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.deviceUuid)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("timestamp")
    dateAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DbBackupError.GroupRemoveDeviceError)"
}
