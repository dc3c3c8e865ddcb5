/*
 * Maps EnumProperty to a JSON object with a required string name and an optional array of strings.
 * fromJson dispatches each key by its index in the options table, skips unknown keys, and throws
 * if the name is null or missing. toJson writes both keys in table order.
 */
package com.rensabex.talsania.iot.backup.mapping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EnumPropertyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EnumProperty>() {
    private val options = JsonReader.Options.of(
        "propertyEntryName",
        "zclMessages"
    )
    private val nameAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "name"
    )

    /**
     * Looked up with a parameterized List<String> type, so Moshi supplies a list adapter for it.
     * Its result is kept without a null check, so a null or absent list leaves messages null.
     */
    private val messagesAdapter = moshi.adapter<List<String>?>(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "messages"
    )

    /**
     * Example: {"propertyEntryName":"A","extra":1} skips "extra" and returns name A with messages
     * null.
     */
    override fun fromJson(reader: JsonReader): EnumProperty {
        reader.beginObject()
        var name: String? = null
        var messages: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    name = nameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "propertyEntryName", reader)
                1 ->
                    messages = messagesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Check required fields.
        if (name == null) throw Util.missingProperty("name", "propertyEntryName", reader)

        return EnumProperty(
            name,
            messages
        )
    }

    /**
     * The zclMessages key is written even when the list is null.
     */
    override fun toJson(writer: JsonWriter, value: EnumProperty?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("propertyEntryName")
        nameAdapter.toJson(writer, value.name)
        writer.name("zclMessages")
        messagesAdapter.toJson(writer, value.messages)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(EnumProperty)"
}
