/*
 * Converts IncompleteDeviceMetadata to and from a JSON object of four string fields, matching each
 * key by its position in the options table. Reading accepts keys in any order, keeps them in local
 * variables and builds the object once the JSON object closes. Writing emits all four keys in a
 * fixed order.
 */
package com.rensabex.talsania.iot.backup.mapping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class IncompleteDeviceMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<IncompleteDeviceMetadata>
    () {
  /**
   * The order here fixes the indices that fromJson's when branches test, so keys may only be added
   * or reordered together with those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "zigbeeMacAddress",
      "bleMacAddress", "containerId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "deviceName")

  public override fun fromJson(reader: JsonReader): IncompleteDeviceMetadata {
    var deviceName: String? = null
    var zigbeeMacAddress: String? = null
    var bleMacAddress: String? = null
    var containerId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deviceName = stringAdapter.fromJson(reader)
        1 -> zigbeeMacAddress = stringAdapter.fromJson(reader)
        2 -> bleMacAddress = stringAdapter.fromJson(reader)
        3 -> containerId = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appears stays null, so a missing field and a JSON null give the same
    // result.
    return IncompleteDeviceMetadata(
        deviceName = deviceName,
        zigbeeMacAddress = zigbeeMacAddress,
        bleMacAddress = bleMacAddress,
        containerId = containerId
    )
  }

  public override fun toJson(writer: JsonWriter, value: IncompleteDeviceMetadata?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.deviceName)
    writer.name("zigbeeMacAddress")
    stringAdapter.toJson(writer, value.zigbeeMacAddress)
    writer.name("bleMacAddress")
    stringAdapter.toJson(writer, value.bleMacAddress)
    writer.name("containerId")
    stringAdapter.toJson(writer, value.containerId)
    writer.endObject()
  }

  /**
   * Capacity 46 is the exact length of the result: 21 for the prefix, 24 for the class name and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("IncompleteDeviceMetadata").append(')')
    }
}
