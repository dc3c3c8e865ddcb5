/*
 * Moves a DbBackupError.DeviceTypeMigrationError between its Kotlin form and a six-key JSON object
 * via Moshi. Every value but timestamp is a string, so five keys share one String adapter and
 * timestamp uses a Date adapter. fromJson accepts keys in any order, skips unknown ones and fails
 * on null or missing values. toJson writes all six keys in the order of the options list.
 */
package com.rensabex.data.db.helpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class DbBackupError_DeviceTypeMigrationErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<DbBackupError.DeviceTypeMigrationError>() {
  /**
   * Indices follow this order, 0 for address through 5 for timestamp, and the when in fromJson
   * matches them one to one.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("address", "name", "from_type", "to_type", "message", "timestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java, emptySet(), "lightAddress")

  /**
   * A Date adapter must be registered on the given Moshi; construction throws without one.
   */
  private val timestampAdapter: JsonAdapter<Date> = moshi.adapter(
    Date::class.java, emptySet(), "timestamp")

  public override fun fromJson(reader: JsonReader): DbBackupError.DeviceTypeMigrationError {
    var lightAddress: String? = null
    var lightName: String? = null
    var fromType: String? = null
    var toType: String? = null
    var message: String? = null
    var timestamp: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> lightAddress = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("lightAddress", "address", reader)
        1 -> lightName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("lightName", "name", reader)
        // from_type and to_type share the String adapter with the other text keys, and a null in
        // either throws right away.
        2 -> fromType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("fromType", "from_type", reader)
        3 -> toType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("toType", "to_type", reader)
        4 -> message = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("message", "message", reader)
        5 -> timestamp = timestampAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("timestamp", "timestamp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each ?: throw reports both the property name and the JSON key; for example, an object
    // without to_type fails naming toType and to_type.
    return DbBackupError.DeviceTypeMigrationError(
        lightAddress = lightAddress ?: throw Util.missingProperty("lightAddress", "address", reader),
        lightName = lightName ?: throw Util.missingProperty("lightName", "name", reader),
        fromType = fromType ?: throw Util.missingProperty("fromType", "from_type", reader),
        toType = toType ?: throw Util.missingProperty("toType", "to_type", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: DbBackupError.DeviceTypeMigrationError?) {
    // The parameter is nullable, but null is rejected; nullSafe() wraps this adapter to handle
    // JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    stringAdapter.toJson(writer, value.lightAddress)
    writer.name("name")
    stringAdapter.toJson(writer, value.lightName)
    writer.name("from_type")
    stringAdapter.toJson(writer, value.fromType)
    writer.name("to_type")
    stringAdapter.toJson(writer, value.toType)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }

  /**
   * 60 = 21 prefix characters + 38 for the type name + 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("DbBackupError.DeviceTypeMigrationError").append(')')
  }
}
