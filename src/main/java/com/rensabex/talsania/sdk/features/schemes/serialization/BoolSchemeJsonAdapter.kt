/*
 * Reads and writes BoolScheme as a JSON object through Moshi. Field adapters are fetched once from
 * Moshi at construction, and fields of the same type share them. fromJson collects values into
 * locals selected by the options table. It then builds the object either directly or through the
 * Kotlin defaults constructor, chosen by a bitmask that records whether type was present. toJson
 * writes all fifteen keys in a fixed order.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization

import com.rensabex.talsania.core.configurations.ConfigurationLevel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import app.schemes.Reference

internal class BoolSchemeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BoolScheme>() {
  /**
   * The index order here must match the when branches in fromJson, because selectName returns the
   * position of the matched key. Inserting a name shifts every later case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "default", "const",
      "description", "bleService", "bleCharacteristic", "zclMessages", "zclMessagesTrue",
      "zclMessagesFalse", "propertyName", "propertyDescription", "hidden", "forceProcessing",
      "shouldUpdate", "configurableIn")

  /**
   * Serves the only non-null field; a JSON null for type is rejected in fromJson rather than
   * passed to the constructor.
   */
  private val typeAdapter: JsonAdapter<PropertiesType> =
      moshi.adapter<PropertiesType>(PropertiesType::class.java, emptySet(), "type")

  /**
   * Serves the default key, which may be true, false or null.
   */
  private val defaultValueAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "default")

  /**
   * Shared by const, hidden and forceProcessing, which all hold a Reference.
   */
  private val constAdapter: JsonAdapter<Reference?> =
      moshi.adapter<Reference?>(Reference::class.java, emptySet(), "constant")

  /**
   * Shared by all five String fields: description, bleService, bleCharacteristic, propertyName and
   * propertyDescription.
   */
  private val descriptionAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "description")

  /**
   * Serves all four List<String> fields: zclMessages, zclMessagesTrue, zclMessagesFalse and
   * shouldUpdate.
   */
  private val nullableListOfStringAdapter:
      JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "commands")

  private val configurableInAdapter: JsonAdapter<List<ConfigurationLevel>?> =
      moshi.adapter<List<ConfigurationLevel>?>(Types.newParameterizedType(List::class.java,
      ConfigurationLevel::class.java), emptySet(), "configurationLevels")

  @Volatile
  private var constructorRef: Constructor<BoolScheme>? = null

  public override fun fromJson(reader: JsonReader): BoolScheme {
    // Bit 0 stands for type, the only parameter with a default. It starts set, meaning "use the
    // default", and is cleared once type is read.
    var mask0 = -1
    var type: PropertiesType? = null
    var defaultValue: Boolean? = null
    var const: Reference? = null
    var description: String? = null
    var bleService: String? = null
    var bleCharacteristic: String? = null
    var zclMessages: List<String>? = null
    var zclMessagesTrue: List<String>? = null
    var zclMessagesFalse: List<String>? = null
    var propertyName: String? = null
    var propertyDescription: String? = null
    var hidden: Reference? = null
    var forceProcessing: Reference? = null
    var shouldUpdate: List<String>? = null
    var configurableIn: List<ConfigurationLevel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Repeated keys are not rejected; a later occurrence overwrites the earlier value in its
      // local.
      when (reader.selectName(this.options)) {
        0 -> {
          // An explicit null for type throws, while an absent type falls back to BOOL.
          type = this.typeAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("type", "type", reader)

          // Example: -1 and -2 gives -2, which is 0xfffffffe as an Int, so the direct constructor
          // path is taken below.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          defaultValue = this.defaultValueAdapter.fromJson(reader)
        }
        2 -> {
          const = this.constAdapter.fromJson(reader)
        }
        3 -> {
          description = this.descriptionAdapter.fromJson(reader)
        }
        4 -> {
          bleService = this.descriptionAdapter.fromJson(reader)
        }
        5 -> {
          bleCharacteristic = this.descriptionAdapter.fromJson(reader)
        }
        6 -> {
          zclMessages = this.nullableListOfStringAdapter.fromJson(reader)
        }
        7 -> {
          zclMessagesTrue = this.nullableListOfStringAdapter.fromJson(reader)
        }
        8 -> {
          zclMessagesFalse = this.nullableListOfStringAdapter.fromJson(reader)
        }
        9 -> {
          propertyName = this.descriptionAdapter.fromJson(reader)
        }
        10 -> {
          propertyDescription = this.descriptionAdapter.fromJson(reader)
        }
        11 -> {
          hidden = this.constAdapter.fromJson(reader)
        }
        12 -> {
          forceProcessing = this.constAdapter.fromJson(reader)
        }
        13 -> {
          shouldUpdate = this.nullableListOfStringAdapter.fromJson(reader)
        }
        14 -> {
          configurableIn = this.configurableInAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped along with their whole value, nested content included, so
          // extra fields in the JSON do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: for {"default": true}, type is never read and mask0 stays -1. The reflective path
    // then runs and passes null for type, so the defaults constructor substitutes BOOL.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BoolScheme(
          type = type!!,
          default = defaultValue,
          constant = const,
          description = description,
          bleService = bleService,
          bleCharacteristic = bleCharacteristic,
          commands = zclMessages,
          commandsTrue = zclMessagesTrue,
          commandsFalse = zclMessagesFalse,
          propertyNameRef = propertyName,
          propertyDescriptionRef = propertyDescription,
          hidden = hidden,
          shouldForceProcessing = forceProcessing,
          propertiesToUpdate = shouldUpdate,
          configurationLevels = configurableIn
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, which ignores the invocation params
      // for Kotlin-defaulted params.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BoolScheme> = this.constructorRef ?:
          BoolScheme::class.java.getDeclaredConstructor(PropertiesType::class.java,
          Boolean::class.javaObjectType, Reference::class.java, String::class.java, String::class.java,
          String::class.java, List::class.java as Class<MutableList<String>>,
          List::class.java as Class<MutableList<String>>,
          List::class.java as Class<MutableList<String>>, String::class.java,
          String::class.java, Reference::class.java, Reference::class.java, List::class.java as
          Class<MutableList<String>>, List::class.java as Class<MutableList<ConfigurationLevel>>,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Stores the looked-up constructor so later parses skip the reflective lookup.
              this.constructorRef = it
          }
      // Arguments follow BoolScheme's constructor order, then the mask and a null marker.
      // Reordering or retyping a field in BoolScheme needs the same change here and in the
      // getDeclaredConstructor type list above.
      return localConstructor.newInstance(
          type,
          defaultValue,
          const,
          description,
          bleService,
          bleCharacteristic,
          zclMessages,
          zclMessagesTrue,
          zclMessagesFalse,
          propertyName,
          propertyDescription,
          hidden,
          forceProcessing,
          shouldUpdate,
          configurableIn,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: BoolScheme?): kotlin.Unit {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is named even when its value is null. Whether null pairs reach the output depends
    // on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("type")
    this.typeAdapter.toJson(writer, `value`.type)
    writer.name("default")
    this.defaultValueAdapter.toJson(writer, `value`.default)
    writer.name("const")
    this.constAdapter.toJson(writer, `value`.constant)
    writer.name("description")
    this.descriptionAdapter.toJson(writer, `value`.description)
    writer.name("bleService")
    this.descriptionAdapter.toJson(writer, `value`.bleService)
    writer.name("bleCharacteristic")
    this.descriptionAdapter.toJson(writer, `value`.bleCharacteristic)
    writer.name("zclMessages")
    this.nullableListOfStringAdapter.toJson(writer, `value`.commands)
    writer.name("zclMessagesTrue")
    this.nullableListOfStringAdapter.toJson(writer, `value`.commandsTrue)
    writer.name("zclMessagesFalse")
    this.nullableListOfStringAdapter.toJson(writer, `value`.commandsFalse)
    writer.name("propertyName")
    this.descriptionAdapter.toJson(writer, `value`.propertyNameRef)
    writer.name("propertyDescription")
    this.descriptionAdapter.toJson(writer, `value`.propertyDescriptionRef)
    writer.name("hidden")
    this.constAdapter.toJson(writer, `value`.hidden)
    writer.name("forceProcessing")
    this.constAdapter.toJson(writer, `value`.shouldForceProcessing)
    writer.name("shouldUpdate")
    this.nullableListOfStringAdapter.toJson(writer, `value`.propertiesToUpdate)
    writer.name("configurableIn")
    this.configurableInAdapter.toJson(writer, `value`.configurationLevels)
    writer.endObject()
  }

  /**
   * Capacity 32 equals the length of GeneratedJsonAdapter(BoolScheme).
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter").append('(').append("BoolScheme").append(')') }
}
