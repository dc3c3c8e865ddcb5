/*
 * Reads and writes ZigbeeBirthData as a JSON object with one string field keyed
 * "ZigBeeMacAddress", with a capital B, unlike the "ZigbeeMacAddress" key of
 * ZigbeeDataJsonAdapter. fromJson scans the object once, keeps that value and skips all other
 * keys. toJson writes back only that single key.
 */
package com.rensabex.talsania.iot.backup.mapping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ZigbeeBirthDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ZigbeeBirthData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ZigBeeMacAddress")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "zigbeeMacAddress")

  public override fun fromJson(reader: JsonReader): ZigbeeBirthData {
    var zigbeeMacAddress: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "ZigBeeMacAddress" and -1 for any other name, so a differently
      // cased key such as "ZigbeeMacAddress" is skipped, not read.
      when (reader.selectName(options)) {
        0 -> {
          zigbeeMacAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "zigbeeMacAddress", "ZigBeeMacAddress", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, missingProperty throws here; if it appeared more than once, the
    // last value read is used.
    return ZigbeeBirthData(
        zigbeeMacAddress = zigbeeMacAddress ?: throw Util.missingProperty("zigbeeMacAddress",
            "ZigBeeMacAddress", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ZigbeeBirthData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ZigBeeMacAddress")
    stringAdapter.toJson(writer, value.zigbeeMacAddress)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ZigbeeBirthData").append(')') }
}
