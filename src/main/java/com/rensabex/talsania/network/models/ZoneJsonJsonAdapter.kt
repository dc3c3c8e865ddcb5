/*
 * Reads and writes ZoneJson objects as JSON, mapping the JSON key "layoutPath" to the layout
 * property. fromJson matches each key to an index in options, hands the value to an adapter for
 * its type, and records in a bit mask which defaultable fields were present. It then calls
 * ZoneJson's defaults-aware constructor, which is found by reflection once and cached. toJson
 * writes all five properties in a fixed order.
 */
package com.rensabex.talsania.network.models

import com.rensabex.talsania.network.parsers.Raw
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ZoneJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZoneJson>() {
  /**
   * The index order here must match the when branches in fromJson: description 0, layoutPath 1,
   * name 2, parent 3, metadata 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "layoutPath",
      "name", "parent", "metadata")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val parentAdapter: JsonAdapter<Parent> = moshi.adapter(Parent::class.java, emptySet(),
      "parent")

  @Raw
  private val stringAtRawAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      Types.getFieldJsonQualifierAnnotations(ZoneJsonJsonAdapter::class.java, "stringAtRawAdapter"),
      "metadata")

  @Volatile
  private var constructorRef: Constructor<ZoneJson>? = null

  override fun fromJson(reader: JsonReader): ZoneJson {
    // All bits start set, so every defaultable parameter uses its default; reading description
    // gives -2, and reading both description and layout gives -4.
    var mask0 = -1
    var description: String? = null
    var layout: String? = null
    var name: String? = null
    var parent: Parent? = null
    var metadata: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
          // Clear the bit so the constructor keeps the read value instead of the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          layout = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout",
              "layoutPath", reader)
          // Clears bit 1, which belongs to layout, the second defaultable parameter.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // name, parent and metadata have no mask bit, so a missing one is only caught when the
        // constructor is called.
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> parent = parentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parent",
            "parent", reader)
        4 -> metadata = stringAtRawAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata",
            "metadata", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The reflection lookup runs only while the cache is empty; @Volatile makes the cached
    // constructor visible across threads, and a race at worst repeats the lookup.
    val localConstructor: Constructor<ZoneJson> = this.constructorRef
        ?: ZoneJson::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Parent::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // The trailing null fills the marker parameter that separates this constructor from the
    // primary one.
    return localConstructor.newInstance(
        description,
        layout,
        name ?: throw Util.missingProperty("name", "name", reader),
        parent ?: throw Util.missingProperty("parent", "parent", reader),
        metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ZoneJson?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("layoutPath")
    stringAdapter.toJson(writer, value.layout)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("parent")
    parentAdapter.toJson(writer, value.parent)
    writer.name("metadata")
    stringAtRawAdapter.toJson(writer, value.metadata)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("ZoneJson").append(')')
  }
}
