/*
 * Reads and writes a DbBackupError.DeviceDataCreateError as a JSON object through Moshi. Delegate
 * adapters for String, List<String> and Date are fetched once at construction and shared by both
 * directions. fromJson collects each known key into a local and builds the object only after the
 * closing brace, rejecting null or absent values. toJson writes the same five keys in the same
 * order.
 */
package com.rensabex.data.db.helpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class DbBackupError_DeviceDataCreateErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<DbBackupError.DeviceDataCreateError>() {
  /**
   * The position of each key is the index selectName returns, so this order must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("address", "name", "device_data", "message", "timestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java, emptySet(), "lightAddress")

  private val deviceDataAdapter: JsonAdapter<List<String>> = moshi.adapter(
    Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "deviceData")

  /**
   * Moshi has no built-in Date adapter, so the Moshi passed in needs one registered or
   * construction throws.
   */
  private val timestampAdapter: JsonAdapter<Date> = moshi.adapter(
    Date::class.java, emptySet(), "timestamp")

  public override fun fromJson(reader: JsonReader): DbBackupError.DeviceDataCreateError {
    var lightAddress: String? = null
    var lightName: String? = null
    var deviceData: List<String>? = null
    var message: String? = null
    var timestamp: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once, and a repeated key simply overwrites the earlier value.
        0 -> lightAddress = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("lightAddress", "address", reader)
        1 -> lightName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("lightName", "name", reader)
        2 -> deviceData = deviceDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("deviceData", "device_data", reader)
        3 -> message = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("message", "message", reader)
        4 -> timestamp = timestampAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("timestamp", "timestamp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only here, after the whole object is consumed; for example, an object
    // lacking device_data fails naming deviceData.
    return DbBackupError.DeviceDataCreateError(
        lightAddress = lightAddress ?: throw Util.missingProperty("lightAddress", "address", reader),
        lightName = lightName ?: throw Util.missingProperty("lightName", "name", reader),
        deviceData = deviceData ?: throw Util.missingProperty("deviceData", "device_data", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: DbBackupError.DeviceDataCreateError?) {
    // Null is refused rather than written as JSON null; wrapping with nullSafe() supplies that
    // behavior.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    stringAdapter.toJson(writer, value.lightAddress)
    writer.name("name")
    stringAdapter.toJson(writer, value.lightName)
    writer.name("device_data")
    deviceDataAdapter.toJson(writer, value.deviceData)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }

  /**
   * Capacity 57 is exact: 21 characters for the prefix, 35 for the type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("DbBackupError.DeviceDataCreateError").append(')')
  }
}
