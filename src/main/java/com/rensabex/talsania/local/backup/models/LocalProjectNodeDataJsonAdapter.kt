/*
 * Reads and writes LocalProjectNodeData with Moshi, using one delegate adapter per field type that
 * is looked up once when this adapter is constructed. fromJson matches each key by its position in
 * options and records in a bit mask which defaulted fields were present. It then calls either the
 * primary constructor or, through reflection, the Kotlin default-argument constructor. toJson
 * writes all seven fields in a fixed order through the same delegates.
 */
package com.rensabex.talsania.local.backup.models

import com.rensabex.talsania.network.parsers.Raw
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class LocalProjectNodeDataJsonAdapter(moshi: Moshi) : JsonAdapter<LocalProjectNodeData>() {
  /**
   * The order of these names fixes the indexes that selectName returns, 0 for description through
   * 6 for children, so reordering them without changing the when branches sends values to the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "description", 
    "layout", 
    "id", 
    "name", 
    "version", 
    "metadata", 
    "children"
    )
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")
  private val localBackupLayoutAdapter: JsonAdapter<LocalBackupLayout> =
      moshi.adapter(LocalBackupLayout::class.java, emptySet(), "layout")
  /**
   * Shared by id, name and version; unlike stringAdapter, its null results are stored rather than
   * rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")
  /**
   * Requested with the Raw qualifier, so Moshi supplies the adapter registered for Raw strings
   * instead of the plain one; a null result is still rejected in fromJson.
   */
  private val rawStringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, setOf(Raw()), "metadata")
  private val nullableListOfLocalNodeDataAdapter: JsonAdapter<List<LocalNodeData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LocalNodeData::class.java),
      emptySet(), "children")

  /**
   * The reflective lookup of the default-argument constructor happens on first need and is cached;
   * it is volatile so a value written by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<LocalProjectNodeData>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LocalProjectNodeData").append(')')
  }

  override fun fromJson(reader: JsonReader): LocalProjectNodeData {
    var description: String? = null
    var layout: LocalBackupLayout? = null
    var id: String? = null
    var name: String? = null
    var version: String? = null
    var metadata: String? = null
    var children: List<LocalNodeData>? = null
    // Starts with all bits set. Bit 0 stands for description and bit 1 for layout, and a bit still
    // set tells the default-argument constructor to use that parameter's declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          layout = localBackupLayoutAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout", "layout", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // An explicit JSON null leaves the field null, the same as an absent key.
        2 -> id = nullableStringAdapter.fromJson(reader)
        3 -> name = nullableStringAdapter.fromJson(reader)
        4 -> version = nullableStringAdapter.fromJson(reader)
        5 -> metadata = rawStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata",
            "metadata", reader)
        6 -> children = nullableListOfLocalNodeDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields in the input do
          // not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both defaulted fields were read: -1 masked with 0xfffffffe and 0xfffffffd gives 0xfffffffc.
    // The casts below cannot fail, and metadata, which has no default, throws missingProperty if
    // absent.
    if (mask0 == 0xfffffffc.toInt()) {
      return LocalProjectNodeData(
        description = description as String,
        layout = layout as LocalBackupLayout,
        id,
        name,
        version,
        metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
        children
      )
    }
    // Example: if only layout is present, mask0 stays 0xfffffffd with bit 0 set, so this
    // constructor fills description with "". Its parameters are the seven properties plus the mask
    // int and the marker that Kotlin adds to default-argument constructors.
    val constructorRef = constructorRef ?:
        LocalProjectNodeData::class.java.getDeclaredConstructor(
        String::class.java, 
        LocalBackupLayout::class.java, 
        String::class.java,
        String::class.java, 
        String::class.java, 
        String::class.java, 
        List::class.java, 
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter.
    return constructorRef.newInstance(
      description,
      layout,
      id,
      name,
      version,
      metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
      children,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: LocalProjectNodeData?) {
    // Null values are refused; callers that need them must wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("layout")
    localBackupLayoutAdapter.toJson(writer, value_.layout)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("version")
    nullableStringAdapter.toJson(writer, value_.version)
    writer.name("metadata")
    rawStringAdapter.toJson(writer, value_.metadata)
    writer.name("children")
    nullableListOfLocalNodeDataAdapter.toJson(writer, value_.children)
    writer.endObject()
  }
}
