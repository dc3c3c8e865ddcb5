/*
 * Reads and writes EnumScheme as a JSON object through Moshi. fromJson matches each key to an
 * index in options, decodes the value with a typed adapter shared among properties of the same
 * type, and records in mask whether "type" was seen. If "type" was seen, the primary constructor
 * is called directly. Otherwise the reflective default-arguments constructor, looked up once and
 * kept in cachedConstructor, supplies type's default. toJson writes the same fourteen keys in the
 * same order.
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

@Suppress("DEPRECATION")
internal class EnumSchemeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EnumScheme>() {
    /**
     * The position of each name is the index that selectName returns and that the when branches in
     * fromJson match, so any reordering, addition or removal must be mirrored there and in toJson.
     * For example, "zclMessages" fills commands and "configurableIn" fills configurationLevels.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "type",
            "enum",
            "default",
            "const",
            "description",
            "bleService",
            "bleCharacteristic",
            "zclMessages",
            "propertyName",
            "propertyDescription",
            "hidden",
            "forceProcessing",
            "shouldUpdate",
            "configurableIn",
        )

    private val typeAdapter: JsonAdapter<PropertiesType> =
        moshi.adapter(PropertiesType::class.java, emptySet(), "type")
    private val valuesAdapter: JsonAdapter<List<EnumValue>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, EnumValue::class.java), emptySet(), "values")
    private val defaultValueAdapter: JsonAdapter<EnumValue> =
        moshi.adapter(EnumValue::class.java, emptySet(), "default")
    /**
     * Also decodes hidden and forceProcessing, because all three are Reference values.
     */
    private val constantAdapter: JsonAdapter<Reference> =
        moshi.adapter(Reference::class.java, emptySet(), "constant")
    /**
     * Shared by all five String properties, not only description.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "description")
    /**
     * Serves both zclMessages and shouldUpdate.
     */
    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "commands")
    private val configurationLevelsAdapter: JsonAdapter<List<ConfigurationLevel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ConfigurationLevel::class.java),
            emptySet(),
            "configurationLevels",
        )

    @Volatile
    private var cachedConstructor: Constructor<EnumScheme>? = null

    override fun fromJson(reader: JsonReader): EnumScheme? {
        reader.beginObject()

        var type: PropertiesType? = null
        var values: List<EnumValue>? = null
        var default: EnumValue? = null
        var constant: Reference? = null
        var description: String? = null
        var bleService: String? = null
        var bleCharacteristic: String? = null
        var commands: List<String>? = null
        var propertyNameRef: String? = null
        var propertyDescriptionRef: String? = null
        var hidden: Reference? = null
        var shouldForceProcessing: Reference? = null
        var propertiesToUpdate: List<String>? = null
        var configurationLevels: List<ConfigurationLevel>? = null
        // All bits start set. Bit 0 belongs to the type parameter and is cleared only after a
        // non-null "type" is read, so a bit 0 still set later tells the default-arguments
        // constructor to use PropertiesType.ENUM.
        var mask = -1

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unlisted name. A key
            // that appears twice is decoded twice, and the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader)
                    // A missing "type" falls back to ENUM, but an explicit null is rejected with a
                    // JsonDataException naming the field.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    mask = mask and 0xfffffffe.toInt()
                }

                // These properties carry no mask bit, so an absent key simply leaves them null.
                1 -> values = valuesAdapter.fromJson(reader)
                2 -> default = defaultValueAdapter.fromJson(reader)
                3 -> constant = constantAdapter.fromJson(reader)
                4 -> description = stringAdapter.fromJson(reader)
                5 -> bleService = stringAdapter.fromJson(reader)
                6 -> bleCharacteristic = stringAdapter.fromJson(reader)
                7 -> commands = stringListAdapter.fromJson(reader)
                8 -> propertyNameRef = stringAdapter.fromJson(reader)
                9 -> propertyDescriptionRef = stringAdapter.fromJson(reader)
                10 -> hidden = constantAdapter.fromJson(reader)
                11 -> shouldForceProcessing = constantAdapter.fromJson(reader)
                12 -> propertiesToUpdate = stringListAdapter.fromJson(reader)
                13 -> configurationLevels = configurationLevelsAdapter.fromJson(reader)
                -1 -> {
                    // selectName has not consumed the unknown name, so the name is skipped first
                    // and then its value is discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only bit 0 cleared: "type" was read, so no default needs to be applied.
        if (mask == 0xfffffffe.toInt()) {
            // The cast succeeds because bit 0 is cleared only after type has received a non-null
            // value.
            return EnumScheme(
                type = type as PropertiesType,
                values = values,
                default = default,
                constant = constant,
                description = description,
                bleService = bleService,
                bleCharacteristic = bleCharacteristic,
                commands = commands,
                propertyNameRef = propertyNameRef,
                propertyDescriptionRef = propertyDescriptionRef,
                hidden = hidden,
                shouldForceProcessing = shouldForceProcessing,
                propertiesToUpdate = propertiesToUpdate,
                configurationLevels = configurationLevels,
            )
        } else {
            // Reached when "type" was absent and mask is still -1. For example, {"description":
            // "x"} yields an EnumScheme whose type is PropertiesType.ENUM.
            var ctr = cachedConstructor
            if (ctr == null) {
                // The parameter types follow EnumScheme's constructor order, then the Int mask and
                // the marker type Kotlin adds for default arguments. Any change to EnumScheme's
                // parameters must be mirrored here and in newInstance.
                ctr =
                    EnumScheme::class.java.getDeclaredConstructor(
                        PropertiesType::class.java,
                        List::class.java,
                        EnumValue::class.java,
                        Reference::class.java,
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
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                cachedConstructor = ctr
            }
            // Bit 0 of mask selects type's default. Bits for parameters without defaults have no
            // effect, so the other arguments are taken as given, nulls included. The marker
            // argument is null.
            return ctr.newInstance(
                type,
                values,
                default,
                constant,
                description,
                bleService,
                bleCharacteristic,
                commands,
                propertyNameRef,
                propertyDescriptionRef,
                hidden,
                shouldForceProcessing,
                propertiesToUpdate,
                configurationLevels,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: EnumScheme?,
    ) {
        // A null EnumScheme is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All fourteen keys are named in the order of options whatever the property values; what
        // is emitted for a null value depends on its adapter and the writer.
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("enum")
        valuesAdapter.toJson(writer, value_.values)
        writer.name("default")
        defaultValueAdapter.toJson(writer, value_.default)
        writer.name("const")
        constantAdapter.toJson(writer, value_.constant)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("bleService")
        stringAdapter.toJson(writer, value_.bleService)
        writer.name("bleCharacteristic")
        stringAdapter.toJson(writer, value_.bleCharacteristic)
        writer.name("zclMessages")
        stringListAdapter.toJson(writer, value_.commands)
        writer.name("propertyName")
        stringAdapter.toJson(writer, value_.propertyNameRef)
        writer.name("propertyDescription")
        stringAdapter.toJson(writer, value_.propertyDescriptionRef)
        writer.name("hidden")
        constantAdapter.toJson(writer, value_.hidden)
        writer.name("forceProcessing")
        constantAdapter.toJson(writer, value_.shouldForceProcessing)
        writer.name("shouldUpdate")
        stringListAdapter.toJson(writer, value_.propertiesToUpdate)
        writer.name("configurableIn")
        configurationLevelsAdapter.toJson(writer, value_.configurationLevels)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EnumScheme)"
}
