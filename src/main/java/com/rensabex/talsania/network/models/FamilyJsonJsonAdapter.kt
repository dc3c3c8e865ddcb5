/*
 * Converts FamilyJson to and from a JSON object with the keys description, layoutPath, name,
 * parent and metadata. Each nested value goes to an adapter obtained from the Moshi instance.
 * fromJson fills nullable locals, skips unknown keys, rejects explicit nulls, and throws if any of
 * the four required fields is missing once the object ends. Only description can be defaulted, so
 * bit 0 of the mask decides between the direct constructor and the cached synthetic defaults
 * constructor. toJson writes all five keys, using layoutPath for the layout property.
 */
package com.rensabex.talsania.network.models

import com.rensabex.talsania.network.parsers.Raw
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class FamilyJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FamilyJson>() {
  /**
   * Positions 0 to 4 map to the when branches in fromJson. The key layoutPath feeds the layout
   * property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "layoutPath", "name",
      "parent", "metadata")

  /**
   * One String adapter serves both description and name. metadata needs its own adapter because of
   * its qualifier.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val layoutAdapter: JsonAdapter<OnlineBackupLayout> = moshi.adapter(OnlineBackupLayout::class.java,
      emptySet(), "layout")

  private val parentAdapter: JsonAdapter<Parent> = moshi.adapter(Parent::class.java, emptySet(),
      "parent")

  /**
   * Looked up with a Raw qualifier, so Moshi returns whatever adapter is registered for String
   * under that annotation rather than the plain one.
   */
  private val metadataAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      setOf(Raw()), "metadata")

  @Volatile
  private var constructorRef: Constructor<FamilyJson>? = null

  /**
   * 32 is the exact output length: 21 for the prefix, 10 for FamilyJson and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("FamilyJson").append(')')
  }

  override fun fromJson(reader: JsonReader): FamilyJson {
    var description: String? = null
    var layout: OnlineBackupLayout? = null
    var name: String? = null
    var parent: Parent? = null
    var metadata: String? = null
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
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description",
              reader)
          // Bit 0 is description's parameter index. Clearing it turns -1 into -2, the value tested
          // below.
          mask0 = mask0 and (1.inv())
        }
        // Error messages name both the property (layout) and the JSON key (layoutPath).
        1 -> layout = layoutAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout", "layoutPath", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        3 -> parent = parentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parent", "parent", reader)
        4 -> metadata = metadataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("metadata", "metadata", reader)
      }
    }
    reader.endObject()
    // Required fields are checked only after the whole object is consumed and in declaration
    // order, so the first missing one among layout, name, parent and metadata is the one reported.
    if (mask0 == -2) {
      @Suppress("UNCHECKED_CAST")
      return FamilyJson(
        description = description as String,
        layout = layout ?: throw Util.missingProperty("layout", "layoutPath", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        parent = parent ?: throw Util.missingProperty("parent", "parent", reader),
        metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader)
      )
    } else {
      // Defaults are needed: go through the synthetic constructor taking the mask
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: FamilyJson::class.java.getDeclaredConstructor(String::class.java, OnlineBackupLayout::class.java, String::class.java, Parent::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
      }
      // description may be null here. Its still-set mask bit makes the synthetic constructor
      // substitute the default.
      return localConstructor.newInstance(
        description,
        layout ?: throw Util.missingProperty("layout", "layoutPath", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        parent ?: throw Util.missingProperty("parent", "parent", reader),
        metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, json: FamilyJson?) {
    if (json == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, json.description)
    writer.name("layoutPath")
    layoutAdapter.toJson(writer, json.layout)
    writer.name("name")
    stringAdapter.toJson(writer, json.name)
    writer.name("parent")
    parentAdapter.toJson(writer, json.parent)
    writer.name("metadata")
    // metadata is written through the qualified adapter as well, mirroring how it was read.
    metadataAdapter.toJson(writer, json.metadata)
    writer.endObject()
  }
}
