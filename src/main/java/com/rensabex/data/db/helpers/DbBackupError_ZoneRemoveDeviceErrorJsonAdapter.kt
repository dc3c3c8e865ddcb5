/*
 * Maps DbBackupError.ZoneRemoveDeviceError to and from a five-key JSON object: id for zoneId, name
 * for zoneName, uuid for deviceUuid, plus message and timestamp. Three adapters obtained from
 * Moshi do the value work, with one String adapter shared by three of the fields. fromJson
 * dispatches each key by its index in options into a nullable local and then builds the object,
 * throwing if any key was absent or null. toJson writes the same five keys back in the order that
 * options lists them.
 */
package com.rensabex.data.db.helpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

public class DbBackupError_ZoneRemoveDeviceErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DbBackupError.ZoneRemoveDeviceError>() {
  /**
   * Unlike the other zone errors, this list has five names, so uuid is index 2 and message and
   * timestamp move to 3 and 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "uuid", "message",
      "timestamp")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "zoneId")

  /**
   * deviceUuid, zoneName and message all use this one String adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "zoneName")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "timestamp")

  public override fun fromJson(reader: JsonReader): DbBackupError.ZoneRemoveDeviceError {
    var id: Long? = null
    var zoneName: String? = null
    var deviceUuid: String? = null
    var message: String? = null
    var timestamp: Date? = null
    reader.beginObject()
    // If a key appears twice, the last value read is the one kept.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneId", "id", reader)
        1 -> zoneName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneName",
            "name", reader)
        // The error for a null value reports the property deviceUuid together with its JSON key
        // uuid.
        2 -> deviceUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceUuid",
            "uuid", reader)
        3 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        4 -> timestamp = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the five keys that never appeared throws here, after the object has been fully
    // consumed.
    return DbBackupError.ZoneRemoveDeviceError(
        zoneId = id ?: throw Util.missingProperty("zoneId", "id", reader),
        zoneName = zoneName ?: throw Util.missingProperty("zoneName", "name", reader),
        deviceUuid = deviceUuid ?: throw Util.missingProperty("deviceUuid", "uuid", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: DbBackupError.ZoneRemoveDeviceError?) {
    // Non-null input is required; a null value throws a NullPointerException instead of writing a
    // JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.zoneId)
    writer.name("name")
    stringAdapter.toJson(writer, value.zoneName)
    writer.name("uuid")
    stringAdapter.toJson(writer, value.deviceUuid)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("timestamp")
    dateAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }

  /**
   * 57 is 21 characters of prefix, 35 for the type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("DbBackupError.ZoneRemoveDeviceError").append(')') }
}
