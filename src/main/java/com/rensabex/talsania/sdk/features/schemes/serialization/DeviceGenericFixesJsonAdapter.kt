/*
 * Reads and writes DeviceGenericFixes as a JSON object with a single fixes key. Each element is
 * delegated to the GroupOfFixes adapter obtained from Moshi. fromJson uses the same
 * default-tracking bitmask as BoolSchemeJsonAdapter, and toJson always writes the fixes key.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

internal class DeviceGenericFixesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeviceGenericFixes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fixes")

  private val listOfGroupOfFixesAdapter: JsonAdapter<List<GroupOfFixes>> =
      moshi.adapter<List<GroupOfFixes>>(Types.newParameterizedType(List::class.java,
      GroupOfFixes::class.java), emptySet(), "fixes")

  @Volatile
  private var constructorRef: Constructor<DeviceGenericFixes>? = null

  public override fun fromJson(reader: JsonReader): DeviceGenericFixes {
    var mask0 = -1
    var fixes: List<GroupOfFixes>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // A fixes value that is present but null throws instead of falling back to the empty
          // default.
          fixes = this.listOfGroupOfFixesAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("fixes", "fixes", reader)

          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {} leaves mask0 at -1, so the defaults constructor runs and fixes becomes an empty
    // list. {"fixes": []} clears bit 0 to give -2 and uses the direct constructor.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DeviceGenericFixes(
          fixes = fixes!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, which ignores the invocation params
      // for Kotlin-defaulted params.
      val localConstructor: Constructor<DeviceGenericFixes> = this.constructorRef ?:
          DeviceGenericFixes::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it}
      // Arguments are the fixes list, the mask whose bit 0 selects the default, and a null marker,
      // matching the looked-up constructor's signature.
      return localConstructor.newInstance(
          fixes,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: DeviceGenericFixes?): kotlin.Unit {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fixes")
    this.listOfGroupOfFixesAdapter.toJson(writer, `value`.fixes)
    writer.endObject()
  }

  /**
   * Capacity 40 equals the length of the fixed text built here.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter").append('(').append("DeviceGenericFixes").append(')')
      }
}
