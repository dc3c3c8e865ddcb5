/*
 * Converts SchemeRef to and from JSON, with a required name and an optional, nullable version.
 * fromJson records in a bitmask which parameters were present. It then builds the object through
 * the Kotlin default-arguments constructor, which is found by reflection once and cached in a
 * volatile field. toJson writes name first, then version, passing a null version to the nullable
 * adapter.
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SchemeRefJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SchemeRef>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "version")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "version")

  @Volatile
  private var constructorRef: Constructor<SchemeRef>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SchemeRef)"

  override fun fromJson(reader: JsonReader): SchemeRef {
    var name: String? = null
    var version: String? = null
    // A set bit makes the default constructor use the parameter's default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> {
          version = nullableStringAdapter.fromJson(reader)
          // Clearing bit 1 marks version as supplied, so mask0 goes from -1 (all bits set) to -3.
          // The constructor then keeps the parsed value even when it is JSON null. If the key
          // never appears, the bit stays set and the default null is used.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Concurrent first calls may each look the constructor up. Every lookup yields an equivalent
    // constructor, and later calls reuse the cached one.
    val localConstructor: Constructor<SchemeRef> = this.constructorRef
        ?: SchemeRef::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
    return localConstructor.newInstance(
        name ?: throw Util.missingProperty("name", "name", reader),
        version,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: SchemeRef?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("version")
    nullableStringAdapter.toJson(writer, value.version)
    writer.endObject()
  }
}
