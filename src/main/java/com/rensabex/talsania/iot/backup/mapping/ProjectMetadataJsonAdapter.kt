/*
 * Reads and writes ProjectMetadata as a JSON object with hyphenated keys. Reading collects each
 * field in a local variable and records in a bitmask whether project-description appeared. It then
 * calls the defaults constructor, which is found by reflection and cached after the first lookup.
 * Writing emits every key in a fixed order.
 */
package com.rensabex.talsania.iot.backup.mapping

import com.rensabex.talsania.iot.backup.internal.moshi.Nested
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ProjectMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<ProjectMetadata>() {
  /**
   * Each key's position is the index that selectName returns and that the when branches in
   * fromJson test.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("project-name", "project-id",
      "location", "project-description", "app-id", "updated-at", "updated-by",
      "incomplete-devices")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "projectName")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "location")

  /**
   * The boxed Long type lets updated-at hold null.
   */
  private val longAdapter: JsonAdapter<Long?> =
      moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "updatedAt")

  @Nested
  private val nullableListOfIncompleteDeviceMetadataAtNestedAdapter:
      JsonAdapter<List<IncompleteDeviceMetadata>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      IncompleteDeviceMetadata::class.java),
      Types.getFieldJsonQualifierAnnotations(ProjectMetadataJsonAdapter::class.java,
      "nullableListOfIncompleteDeviceMetadataAtNestedAdapter"),
      "incompleteDevices")

  @Volatile
  private var constructorRef: Constructor<ProjectMetadata>? = null

  public override fun fromJson(reader: JsonReader): ProjectMetadata {
    var projectName: String? = null
    var projectId: String? = null
    var location: String? = null
    var projectDescription: String? = null
    var appId: String? = null
    var updatedAt: Long? = null
    var updatedBy: String? = null
    var incompleteDevices: List<IncompleteDeviceMetadata>? = null
    // All bits set means every defaulted parameter takes its default. For example, -1 and -9 gives
    // -9, which clears bit 3 and tells the constructor that projectDescription, the fourth
    // parameter, was supplied, even if it is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key fails at once, while an absent key fails only after the
        // whole object has been read.
        0 -> projectName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("projectName", "project-name", reader)
        1 -> projectId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("projectId", "project-id", reader)
        2 -> location = nullableStringAdapter.fromJson(reader)
        3 -> {
          projectDescription = nullableStringAdapter.fromJson(reader)
          // Clear the default flag for projectDescription.
          mask0 = mask0 and -9
        }
        4 -> appId = nullableStringAdapter.fromJson(reader)
        5 -> updatedAt = longAdapter.fromJson(reader)
        6 -> updatedBy = nullableStringAdapter.fromJson(reader)
        7 -> incompleteDevices = nullableListOfIncompleteDeviceMetadataAtNestedAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    var localConstructor = this.constructorRef
    // The parameter types must list the eight properties in declaration order, then the Int mask
    // and the marker; any mismatch makes getDeclaredConstructor throw NoSuchMethodException.
    if (localConstructor == null) {
      // Look up the synthetic constructor that applies default arguments
      localConstructor = ProjectMetadata::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Long::class.javaObjectType,
          String::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
    }
    val result = localConstructor.newInstance(
        // Required constructor argument
        projectName ?: throw Util.missingProperty("projectName", "project-name", reader),
        // Required constructor argument
        projectId ?: throw Util.missingProperty("projectId", "project-id", reader),
        location,
        // Constructor argument with default argument which may be set to null.
        projectDescription,
        appId,
        updatedAt,
        updatedBy,
        incompleteDevices,
        // Generated bitmask for optional arguments with default values
        mask0,
        // Default constructor marker, always null
        null
    )
    return result
  }

  public override fun toJson(writer: JsonWriter, value: ProjectMetadata?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("project-name")
    stringAdapter.toJson(writer, value.projectName)
    writer.name("project-id")
    stringAdapter.toJson(writer, value.projectId)
    writer.name("location")
    nullableStringAdapter.toJson(writer, value.location)
    writer.name("project-description")
    nullableStringAdapter.toJson(writer, value.projectDescription)
    writer.name("app-id")
    nullableStringAdapter.toJson(writer, value.appId)
    writer.name("updated-at")
    longAdapter.toJson(writer, value.updatedAt)
    writer.name("updated-by")
    nullableStringAdapter.toJson(writer, value.updatedBy)
    writer.name("incomplete-devices")
    nullableListOfIncompleteDeviceMetadataAtNestedAdapter.toJson(writer, value.incompleteDevices)
    writer.endObject()
  }

  /**
   * Capacity 37 is the exact length of the result: 21 for the prefix, 15 for the class name and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ProjectMetadata").append(')')
    }
}
