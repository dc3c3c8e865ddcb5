/*
 * Converts SwitchScheme to and from a JSON object for Moshi. The constructor gets its child
 * adapters from Moshi once. fromJson matches each key by its index in options and decodes the
 * value into a local, then builds the data class after the object closes. toJson writes the same
 * ten keys in the same order.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SwitchSchemeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SwitchScheme>() {
  /**
   * Order matters: selectName returns the position in this list, and the branches 0 to 9 in
   * fromJson rely on it, so inserting a key shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "Brand",
      "SwitchType",
      "Model",
      "SupportedScenes",
      "SwitchButtonMap",
      "TranslationTable",
      "BasicTranslationTable",
      "SceneTranslationTableWithoutColor",
      "SceneTranslationTableWithColor",
      "AppVariant"
  )

  /**
   * One instance decodes and encodes all three string properties: brand, type and model.
   */
  private val brandAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "brand")

  /**
   * The boxed Integer type lets a JSON null decode to a null Int?.
   */
  private val scenesAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "scenes")

  private val switchIdAdapter: JsonAdapter<SwitchId> = moshi.adapter(SwitchId::class.java,
      emptySet(), "id")

  /**
   * All four translation tables reuse this adapter because they share the element type
   * TranslationTableEntry.
   */
  private val translationTableAdapter: JsonAdapter<List<TranslationTableEntry>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TranslationTableEntry::class.java),
      emptySet(), "translationTable")

  private val appVariantsAdapter: JsonAdapter<List<String>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "appVariants")

  override fun fromJson(reader: JsonReader): SwitchScheme {
    var brand: String? = null
    var switchType: String? = null
    var model: String? = null
    var scenes: Int? = null
    // The locals start at the data class defaults. A key missing from the input keeps UNKNOWN here
    // and the empty list below, while an explicit JSON null for AppVariant replaces that list with
    // null.
    var id: SwitchId = SwitchId.UNKNOWN
    var translationTable: List<TranslationTableEntry>? = null
    var basicTranslationTable: List<TranslationTableEntry>? = null
    var translationTableWithColorTemperatureDisabled: List<TranslationTableEntry>? = null
    var translationTableWithColorTemperatureEnabled: List<TranslationTableEntry>? = null
    var appVariants: List<String>? = emptyList()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> brand = brandAdapter.fromJson(reader)
        1 -> switchType = brandAdapter.fromJson(reader)
        2 -> model = brandAdapter.fromJson(reader)
        3 -> scenes = scenesAdapter.fromJson(reader)
        // A present but null SwitchButtonMap is rejected with Moshi's unexpected-null exception
        // because id is non-nullable; only an absent key falls back to UNKNOWN.
        4 -> id = switchIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "SwitchButtonMap", reader)

        5 -> translationTable = translationTableAdapter.fromJson(reader)
        6 -> basicTranslationTable = translationTableAdapter.fromJson(reader)
        7 -> translationTableWithColorTemperatureDisabled =
            translationTableAdapter.fromJson(reader)

        8 -> translationTableWithColorTemperatureEnabled =
            translationTableAdapter.fromJson(reader)
        9 -> appVariants = appVariantsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped, otherwise the next loop turn would read
          // the value as a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SwitchScheme(
        brand = brand,
        type = switchType,
        model = model,
        scenes = scenes,
        id = id,
        translationTable = translationTable,
        basicTranslationTable = basicTranslationTable,
        translationTableWithColorTemperatureDisabled = translationTableWithColorTemperatureDisabled,
        translationTableWithColorTemperatureEnabled = translationTableWithColorTemperatureEnabled,
        appVariants = appVariants
    )
  }

  override fun toJson(writer: JsonWriter, value_: SwitchScheme?) {
    // Null input is refused rather than encoded as JSON null, so nullable use needs a nullSafe
    // wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All ten keys are written in options order, and null properties are passed to the child
    // adapters unchanged.
    writer.beginObject()
    writer.name("Brand")
    brandAdapter.toJson(writer, value_.brand)
    writer.name("SwitchType")
    brandAdapter.toJson(writer, value_.type)
    writer.name("Model")
    brandAdapter.toJson(writer, value_.model)
    writer.name("SupportedScenes")
    scenesAdapter.toJson(writer, value_.scenes)
    writer.name("SwitchButtonMap")
    switchIdAdapter.toJson(writer, value_.id)
    writer.name("TranslationTable")
    translationTableAdapter.toJson(writer, value_.translationTable)
    writer.name("BasicTranslationTable")
    translationTableAdapter.toJson(writer, value_.basicTranslationTable)
    writer.name("SceneTranslationTableWithoutColor")
    translationTableAdapter.toJson(writer, value_.translationTableWithColorTemperatureDisabled)
    writer.name("SceneTranslationTableWithColor")
    translationTableAdapter.toJson(writer, value_.translationTableWithColorTemperatureEnabled)
    writer.name("AppVariant")
    appVariantsAdapter.toJson(writer, value_.appVariants)
    writer.endObject()
  }

  /**
   * The capacity 34 is the exact output length: 21 characters for the opening part, 12 for
   * SwitchScheme and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("SwitchScheme").append(')')
  }
}
