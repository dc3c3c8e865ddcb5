/*
 * Converts IntegerScheme to and from JSON with Moshi, reading each key of an object into a local
 * variable and then building the data class in a single constructor call. fromJson matches names
 * against the options table by index and hands each value to a child adapter for its type. A bit
 * mask records whether the defaulted type parameter was supplied; when it was not, a reflected
 * Kotlin default-arguments constructor, cached in constructorRef, fills in the default. toJson
 * writes the same JSON keys in table order, so its output reads back through fromJson.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization

import com.rensabex.talsania.core.configurations.ConfigurationLevel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.schemes.Reference

class IntegerSchemeJsonAdapter(moshi: Moshi) : JsonAdapter<IntegerScheme>() {
    /**
     * selectName returns the index of the matched name, and each index must line up with the
     * fromJson branch of the same number. Inserting a key here without renumbering those branches
     * would send values into the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "type",
        "default",
        "const",
        "minimum",
        "maximum",
        "zigbeeMin",
        "zigbeeMax",
        "unit",
        "attributeScale",
        "description",
        "bleService",
        "bleCharacteristic",
        "zclMessages",
        "propertyName",
        "propertyDescription",
        "hidden",
        "forceProcessing",
        "shouldUpdate",
        "configurableIn"
    )
    /**
     * Child adapters are built once and reused on every call. fromJson treats a null from this
     * adapter as an error, while a null from any other adapter is stored as it is.
     */
    private val typeAdapter = moshi.adapter<PropertiesType>(
        PropertiesType::class.java,
        emptySet(),
        "type"
    )
    /**
     * The adapter is requested for the boxed Integer class, so a JSON null comes back as null
     * instead of failing as it would for a primitive int.
     */
    private val defaultValueAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "default"
    )
    /**
     * Shared by all seven Reference fields: const, minimum, maximum, zigbeeMin, zigbeeMax, hidden
     * and forceProcessing. The name "constant" passed here stays the same whichever of those
     * fields it is reading.
     */
    private val constantAdapter = moshi.adapter<Reference?>(
        Reference::class.java,
        emptySet(),
        "constant"
    )
    private val unitAdapter = moshi.adapter<Unit?>(
        Unit::class.java,
        emptySet(),
        "unit"
    )
    private val attributeScaleAdapter = moshi.adapter<AttributeScaleType?>(
        AttributeScaleType::class.java,
        emptySet(),
        "scale"
    )
    /**
     * One String adapter serves description, bleService, bleCharacteristic, propertyName and
     * propertyDescription.
     */
    private val stringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "description"
    )
    private val stringListAdapter = moshi.adapter<List<String>?>(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "commands"
    )

    private val configurationLevelListAdapter = moshi.adapter<List<ConfigurationLevel>?>(
        Types.newParameterizedType(
            List::class.java,
            ConfigurationLevel::class.java
        ),
        emptySet(),
        "configurationLevels"
    )

    @Volatile
    private var constructorRef: Constructor<IntegerScheme>? = null
    override fun toString(): String {
        return "GeneratedJsonAdapter(IntegerScheme)"
    }

    /**
     * Unknown keys are skipped, a repeated key keeps its last value, and a missing key leaves its
     * local at null. For example, an object holding only minimum yields a scheme with type
     * INTEGER, min set, and every other field null.
     */
    override fun fromJson(reader: JsonReader): IntegerScheme {
        var type: PropertiesType? = null
        var defaultValue: Int? = null
        var constant: Reference? = null
        var minimum: Reference? = null
        var maximum: Reference? = null
        var zigbeeMin: Reference? = null
        var zigbeeMax: Reference? = null
        var unit: Unit? = null
        var attributeScale: AttributeScaleType? = null
        var description: String? = null
        var bleService: String? = null
        var bleCharacteristic: String? = null
        var zclMessages: List<String>? = null
        var propertyName: String? = null
        var propertyDescription: String? = null
        var hidden: Reference? = null
        var forceProcessing: Reference? = null
        var shouldUpdate: List<String>? = null
        var configurableIn: List<ConfigurationLevel>? = null

        // Bit 0 is cleared once "type" is read; a set bit makes the default constructor use the default type.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "type": null throws through Util.unexpectedNull rather than
                    // falling back to the default, which applies only when the key is absent.
                    type = this.typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    // 0xfffffffe as an Int is -2, so this clears only bit 0. Starting from -1,
                    // reading type leaves mask at -2.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    defaultValue = this.defaultValueAdapter.fromJson(reader)
                }

                2 -> {
                    constant = this.constantAdapter.fromJson(reader)
                }

                3 -> {
                    minimum = this.constantAdapter.fromJson(reader)
                }

                4 -> {
                    maximum = this.constantAdapter.fromJson(reader)
                }

                5 -> {
                    zigbeeMin = this.constantAdapter.fromJson(reader)
                }

                6 -> {
                    zigbeeMax = this.constantAdapter.fromJson(reader)
                }

                7 -> {
                    unit = this.unitAdapter.fromJson(reader)
                }

                8 -> {
                    attributeScale = this.attributeScaleAdapter.fromJson(reader)
                }

                9 -> {
                    description = this.stringAdapter.fromJson(reader)
                }

                10 -> {
                    bleService = this.stringAdapter.fromJson(reader)
                }

                11 -> {
                    bleCharacteristic = this.stringAdapter.fromJson(reader)
                }

                12 -> {
                    zclMessages = this.stringListAdapter.fromJson(reader)
                }

                13 -> {
                    propertyName = this.stringAdapter.fromJson(reader)
                }

                14 -> {
                    propertyDescription = this.stringAdapter.fromJson(reader)
                }

                15 -> {
                    hidden = this.constantAdapter.fromJson(reader)
                }

                16 -> {
                    forceProcessing = this.constantAdapter.fromJson(reader)
                }

                17 -> {
                    shouldUpdate = this.stringListAdapter.fromJson(reader)
                }

                18 -> {
                    configurableIn = this.configurationLevelListAdapter.fromJson(reader)
                }

                -1 -> {
                    // A name not in options yields -1. Skipping both the name and its value leaves
                    // the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -2 means type was read, so every parameter has a value and the primary constructor is
        // called directly. type is non-null here because bit 0 is cleared only after a non-null
        // read.
        if (mask == -2) {
            return IntegerScheme(
                type as PropertiesType,
                defaultValue,
                constant,
                minimum,
                maximum,
                zigbeeMin,
                zigbeeMax,
                unit,
                attributeScale,
                description,
                bleService,
                bleCharacteristic,
                zclMessages,
                propertyName,
                propertyDescription,
                hidden,
                forceProcessing,
                shouldUpdate,
                configurableIn
            )
        } else {
            var constructor = constructorRef
            if (constructor == null) {
                // The parameter classes must follow the constructor's order exactly: Integer for
                // the nullable Int default, the 19 properties, then Integer.TYPE for the int mask
                // and the DefaultConstructorMarker. Any mismatch makes getDeclaredConstructor
                // throw NoSuchMethodException.
                constructor = IntegerScheme::class.java.getDeclaredConstructor(
                    PropertiesType::class.java,
                    Integer::class.java,
                    Reference::class.java,
                    Reference::class.java,
                    Reference::class.java,
                    Reference::class.java,
                    Reference::class.java,
                    Unit::class.java,
                    AttributeScaleType::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Reference::class.java,
                    Reference::class.java,
                    List::class.java,
                    List::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }
            // With mask -1, bit 0 is set, so the constructor replaces the null type with
            // PropertiesType.INTEGER, and the trailing null fills the marker slot. The other set
            // bits have no effect because only type declares a default.
            return constructor.newInstance(
                type,
                defaultValue,
                constant,
                minimum,
                maximum,
                zigbeeMin,
                zigbeeMax,
                unit,
                attributeScale,
                description,
                bleService,
                bleCharacteristic,
                zclMessages,
                propertyName,
                propertyDescription,
                hidden,
                forceProcessing,
                shouldUpdate,
                configurableIn,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: IntegerScheme?) {
        // A null scheme is rejected here; wrapping this adapter with nullSafe() writes a JSON null
        // instead.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written under their JSON names in the same order as options, not under the
        // Kotlin property names. Whether keys with null values appear depends on the writer's
        // serializeNulls setting.
        writer.apply {
            beginObject()
            name("type")
            this@IntegerSchemeJsonAdapter.typeAdapter.toJson(writer, value.type)
            name("default")
            this@IntegerSchemeJsonAdapter.defaultValueAdapter.toJson(writer, value.default)
            name("const")
            this@IntegerSchemeJsonAdapter.constantAdapter.toJson(writer, value.constant)
            name("minimum")
            this@IntegerSchemeJsonAdapter.constantAdapter.toJson(writer, value.min)
            name("maximum")
            this@IntegerSchemeJsonAdapter.constantAdapter.toJson(writer, value.max)
            name("zigbeeMin")
            this@IntegerSchemeJsonAdapter.constantAdapter.toJson(writer, value.zclMin)
            name("zigbeeMax")
            this@IntegerSchemeJsonAdapter.constantAdapter.toJson(writer, value.zclMax)
            name("unit")
            this@IntegerSchemeJsonAdapter.unitAdapter.toJson(writer, value.unit)
            name("attributeScale")
            this@IntegerSchemeJsonAdapter.attributeScaleAdapter.toJson(writer, value.scale)
            name("description")
            this@IntegerSchemeJsonAdapter.stringAdapter.toJson(writer, value.description)
            name("bleService")
            this@IntegerSchemeJsonAdapter.stringAdapter.toJson(writer, value.bleService)
            name("bleCharacteristic")
            this@IntegerSchemeJsonAdapter.stringAdapter.toJson(writer, value.bleCharacteristic)
            name("zclMessages")
            this@IntegerSchemeJsonAdapter.stringListAdapter.toJson(writer, value.commands)
            name("propertyName")
            this@IntegerSchemeJsonAdapter.stringAdapter.toJson(writer, value.propertyNameRef)
            name("propertyDescription")
            this@IntegerSchemeJsonAdapter.stringAdapter.toJson(writer, value.propertyDescriptionRef)
            name("hidden")
            this@IntegerSchemeJsonAdapter.constantAdapter.toJson(writer, value.hidden)
            name("forceProcessing")
            this@IntegerSchemeJsonAdapter.constantAdapter.toJson(writer, value.shouldForceProcessing)
            name("shouldUpdate")
            this@IntegerSchemeJsonAdapter.stringListAdapter.toJson(writer, value.propertiesToUpdate)
            name("configurableIn")
            this@IntegerSchemeJsonAdapter.configurationLevelListAdapter.toJson(writer, value.configurationLevels)
            endObject()
        }
    }
}
