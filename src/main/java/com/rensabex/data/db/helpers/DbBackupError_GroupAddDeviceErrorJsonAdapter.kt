/*
 * Converts DbBackupError.GroupAddDeviceError to and from a JSON object with keys id, name, uuid,
 * message and timestamp, which map to groupId, groupName, deviceUuid, message and timestamp. The
 * delegate adapters are looked up from Moshi once, at construction, and both directions share
 * them, with one string adapter serving all three text fields. Reading gathers each value into a
 * nullable local and builds the object only after the closing brace, so all five keys are required
 * and none may be JSON null.
 */
package com.rensabex.data.db.helpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class DbBackupError_GroupAddDeviceErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<DbBackupError.GroupAddDeviceError>() {
  /**
   * Each name's position here is the index selectName returns, so this order must match branches 0
   * to 4 in fromJson; changing one without the other sends values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "uuid", "message", "timestamp")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "groupId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "groupName")

  /**
   * Moshi has no built-in adapter for java.util.Date, so the Moshi passed in must have one
   * registered, or construction fails at this lookup.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "timestamp")

  override fun fromJson(reader: JsonReader): DbBackupError.GroupAddDeviceError {
    var groupId: Long? = null
    var groupName: String? = null
    var deviceUuid: String? = null
    var message: String? = null
    var timestamp: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, each occurrence is read and the last value wins.
      when (reader.selectName(options)) {
        0 -> groupId = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("groupId", "id", reader)
        1 -> groupName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("groupName", "name", reader)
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
    // Any key never seen leaves its local null, so an object without "uuid", for example, throws
    // here with both deviceUuid and uuid in the exception.
    return DbBackupError.GroupAddDeviceError(
        groupId = groupId ?: throw Util.missingProperty("groupId", "id", reader),
        groupName = groupName ?: throw Util.missingProperty("groupName", "name", reader),
        deviceUuid = deviceUuid ?: throw Util.missingProperty("deviceUuid", "uuid", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DbBackupError.GroupAddDeviceError?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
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

  override fun toString(): String = "GeneratedJsonAdapter(DbBackupError.GroupAddDeviceError)"
}
