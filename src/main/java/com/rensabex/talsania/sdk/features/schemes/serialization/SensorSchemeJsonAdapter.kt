/*
 * Reads and writes SensorScheme as a JSON object keyed "Brand", "Model" and "SwitchType". A bit
 * mask records whether SwitchType appeared, and that choice picks either the plain constructor or
 * the synthetic defaults constructor. The synthetic constructor is found by reflection once and
 * then cached.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class SensorSchemeJsonAdapter(moshi: Moshi) : JsonAdapter<SensorScheme>() {

    /**
     * selectName returns a key's index in this list, and the when branches in fromJson depend on
     * that order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("Brand", "Model", "SwitchType")
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "brand")
    private val nonNullSensorTypeIdentificationAdapter = moshi.adapter<SensorTypeIdentification>(
        SensorTypeIdentification::class.java,
        emptySet(), "type"
    )
    @Volatile
    private var constructorRef: Constructor<SensorScheme>? = null

    override fun fromJson(reader: JsonReader): SensorScheme {
        var brand: String? = null
        var model: String? = null
        var type: SensorTypeIdentification? = null
        // All bits set means every defaulted parameter is still missing; only bit 2, for type, is
        // ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields don't fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> brand = nullableStringAdapter.fromJson(reader)
                1 -> model = nullableStringAdapter.fromJson(reader)
                2 -> {
                    // An explicit null SwitchType fails with JsonDataException instead of falling
                    // back to the default.
                    type = nonNullSensorTypeIdentificationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "SwitchType", reader)
                    // Clearing bit 2 marks the defaulted "type" parameter as present
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bit 2 of -1 gives -5, so {"SwitchType": ...} takes the direct call, while
        // {"Brand":"X"} keeps -1 and takes the defaults path.
        return if (mask0 == -5) {
            SensorScheme(brand, model, type as SensorTypeIdentification)
        } else {
            // Missing "type": go through the synthetic defaults constructor
            val localConstructor: Constructor<SensorScheme> = constructorRef ?: kotlin.run {
                val localCtr = SensorScheme::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    SensorTypeIdentification::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localCtr
                localCtr
            }
            // With bit 2 set, the synthetic constructor ignores the null type and applies the
            // default UNKNOWN; the trailing null fills the marker parameter.
            localConstructor.newInstance(brand, model, type, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SensorScheme?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Brand")
        nullableStringAdapter.toJson(writer, value.brand)
        writer.name("Model")
        nullableStringAdapter.toJson(writer, value.model)
        writer.name("SwitchType")
        nonNullSensorTypeIdentificationAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SensorScheme").append(')')
    }
}
