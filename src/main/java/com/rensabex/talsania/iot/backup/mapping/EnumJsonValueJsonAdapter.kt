/*
 * Converts EnumJsonValue to and from a JSON object with a single key. The nested value is handled
 * by the EnumProperty adapter that Moshi resolves at construction. fromJson skips every key other
 * than "Property" and fails if that key is absent or null; toJson writes only that key.
 */
package com.rensabex.talsania.iot.backup.mapping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EnumJsonValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EnumJsonValue>() {
    private val options = JsonReader.Options.of(
        "Property"
    )
    /**
     * Resolved from the given Moshi instance, so the nested object is decoded by whatever adapter
     * that instance has registered for EnumProperty.
     */
    private val propertyAdapter = moshi.adapter<EnumProperty>(
        EnumProperty::class.java,
        emptySet(),
        "property"
    )

    override fun fromJson(reader: JsonReader): EnumJsonValue {
        reader.beginObject()
        var property: EnumProperty? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    property = propertyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("property", "Property", reader)
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // An empty object {} passes through the loop unchanged and then fails below with
        // missingProperty.
        reader.endObject()

        // Check required fields.
        if (property == null) throw Util.missingProperty("property", "Property", reader)

        return EnumJsonValue(
            property
        )
    }

    override fun toJson(writer: JsonWriter, value: EnumJsonValue?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Property")
        propertyAdapter.toJson(writer, value.property)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(EnumJsonValue)"
}
