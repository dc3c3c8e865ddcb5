/*
 * Reads and writes DeviceTypeUpdateMigrationStrategy as a JSON object with one optional group key.
 * Unknown keys are skipped. When group is present, the primary constructor is used. Otherwise the
 * reflected synthetic constructor applies the default and is cached after the first lookup.
 * Writing always emits group, even when it holds the default.
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class DeviceTypeUpdateMigrationStrategyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceTypeUpdateMigrationStrategy>() {
  private val options: JsonReader.Options = JsonReader.Options.of("group")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "group")

  /**
   * fromJson fills this lazily on the first read that needs defaults. It is volatile so other
   * threads see the stored constructor.
   */
  @Volatile
  private var constructorRef: Constructor<DeviceTypeUpdateMigrationStrategy>? = null

  /**
   * 55 is the exact output length: 21 for the prefix, 33 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("DeviceTypeUpdateMigrationStrategy").append(')')
  }

  override fun fromJson(reader: JsonReader): DeviceTypeUpdateMigrationStrategy {
    var group: String? = null
    // Cleared bits mark parameters read from JSON instead of taking their defaults
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for group throws rather than falling back to the default.
          group = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group", "group", reader)
          // Clearing bit 0 turns -1 into -2, the value tested after the object ends.
          mask0 = mask0 and (1.inv())
        }
      }
    }
    reader.endObject()
    if (mask0 == -2) {
      @Suppress("UNCHECKED_CAST")
      return DeviceTypeUpdateMigrationStrategy(
        group = group as String
      )
    } else {
      // Defaults are needed: go through the synthetic constructor taking the mask
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: DeviceTypeUpdateMigrationStrategy::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
      }
      return localConstructor.newInstance(
        group,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: DeviceTypeUpdateMigrationStrategy?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("group")
    stringAdapter.toJson(writer, value.group)
    writer.endObject()
  }
}
