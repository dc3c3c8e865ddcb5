/*
 * Reads and writes DbBackupError.ZoneAddDeviceError. Its properties zoneId, zoneName and
 * deviceUuid appear in JSON under the shorter keys id, name and uuid, alongside message and
 * timestamp. fromJson gathers the five values into nullable locals, skipping unknown keys, and
 * builds the error only when none is missing. toJson writes the same five keys in the same order
 * as options.
 */
package com.rensabex.data.db.helpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.util.Date

class DbBackupError_ZoneAddDeviceErrorJsonAdapter(moshi: Moshi) : JsonAdapter<DbBackupError.ZoneAddDeviceError>() {
  /**
   * A key's position in this list is the selectName result used by fromJson, so uuid is 2 and
   * timestamp is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "uuid", "message", "timestamp")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "zoneId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "zoneName")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "timestamp")

  /**
   * 54 is 21 prefix characters, plus 32 for the type name, plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter(").append("DbBackupError.ZoneAddDeviceError").append(')')
  }

  override fun fromJson(reader: JsonReader): DbBackupError.ZoneAddDeviceError {
    var id: Long? = null
    var zoneName: String? = null
    var deviceUuid: String? = null
    var message: String? = null
    var timestamp: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // unexpectedNull and missingProperty take the property name first and the JSON key second,
        // so a null id is reported as zoneId with key id.
        0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("zoneId", "id", reader)
        1 -> zoneName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("zoneName", "name", reader)
        2 -> deviceUuid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceUuid", "uuid", reader)
        3 -> message = stringAdapter.fromJson(reader) ?: throw unexpectedNull("message", "message", reader)
        4 -> timestamp = dateAdapter.fromJson(reader) ?: throw unexpectedNull("timestamp", "timestamp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unmatched key is consumed as its name and then its value, so {"zone":{}} is skipped
          // as a whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DbBackupError.ZoneAddDeviceError(
        zoneId = id ?: throw missingProperty("zoneId", "id", reader),
        zoneName = zoneName ?: throw missingProperty("zoneName", "name", reader),
        deviceUuid = deviceUuid ?: throw missingProperty("deviceUuid", "uuid", reader),
        message = message ?: throw missingProperty("message", "message", reader),
        timestamp = timestamp ?: throw missingProperty("timestamp", "timestamp", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DbBackupError.ZoneAddDeviceError?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The written keys are the JSON names, not the property names, so when fromJson reads this
    // output back it maps id to zoneId again.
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
}
