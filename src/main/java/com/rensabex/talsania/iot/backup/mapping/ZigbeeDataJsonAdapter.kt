/*
 * Reads and writes ZigbeeData as a JSON object with one string field keyed "ZigbeeMacAddress".
 * fromJson scans the object, keeps that value and skips every other key, and toJson writes the
 * same single key back.
 */
package com.rensabex.talsania.iot.backup.mapping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ZigbeeDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ZigbeeData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ZigbeeMacAddress")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "zigbeeMacAddress")

  public override fun fromJson(reader: JsonReader): ZigbeeData {
    var zigbeeMacAddress: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for the key throws via unexpectedNull; it is not treated as an
          // absent key.
          zigbeeMacAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "zigbeeMacAddress", "ZigbeeMacAddress", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching here without having seen the key throws missingProperty; if the key repeats, the
    // last value read is used.
    return ZigbeeData(
        zigbeeMacAddress = zigbeeMacAddress ?: throw Util.missingProperty("zigbeeMacAddress",
            "ZigbeeMacAddress", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ZigbeeData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ZigbeeMacAddress")
    stringAdapter.toJson(writer, value.zigbeeMacAddress)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ZigbeeData").append(')') }
}
