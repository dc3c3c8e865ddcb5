/*
 * Reads and writes a DbBackupError.DeviceDataDownloadError as a four-key JSON object through
 * Moshi. One String adapter serves address, name and message, and a Date adapter serves timestamp.
 * fromJson fills a local per key, skips unknown keys and checks presence after the closing brace.
 * toJson writes the keys in the order the options list them.
 */
package com.rensabex.data.db.helpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class DbBackupError_DeviceDataDownloadErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<DbBackupError.DeviceDataDownloadError>() {
  /**
   * Indices 0 to 3 here drive the when branches in fromJson, so message is 2 and timestamp 3; keep
   * both in step.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("address", "name", "message", "timestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java, emptySet(), "lightAddress")

  /**
   * Construction fails unless the given Moshi can supply a Date adapter, which Moshi does not
   * provide by default.
   */
  private val timestampAdapter: JsonAdapter<Date> = moshi.adapter(
    Date::class.java, emptySet(), "timestamp")

  public override fun fromJson(reader: JsonReader): DbBackupError.DeviceDataDownloadError {
    var lightAddress: String? = null
    var lightName: String? = null
    var message: String? = null
    var timestamp: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws, and a duplicated key keeps its last value.
        0 -> lightAddress = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("lightAddress", "address", reader)
        1 -> lightName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("lightName", "name", reader)
        2 -> message = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("message", "message", reader)
        3 -> timestamp = timestampAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("timestamp", "timestamp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys surface only here; for example, {"address":"a","name":"n","message":"m"} fails
    // on timestamp.
    return DbBackupError.DeviceDataDownloadError(
        lightAddress = lightAddress ?: throw Util.missingProperty("lightAddress", "address", reader),
        lightName = lightName ?: throw Util.missingProperty("lightName", "name", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: DbBackupError.DeviceDataDownloadError?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    stringAdapter.toJson(writer, value.lightAddress)
    writer.name("name")
    stringAdapter.toJson(writer, value.lightName)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }

  /**
   * 59 is the exact length: 21 prefix characters, 37 for the type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("DbBackupError.DeviceDataDownloadError").append(')')
  }
}
