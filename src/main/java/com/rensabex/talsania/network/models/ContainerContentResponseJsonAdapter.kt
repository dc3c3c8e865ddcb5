/*
 * Maps ContainerContentResponse to a JSON object whose only key, "entries", holds a list of
 * strings exposed as the ids property. The list is required: a missing key and a JSON null both
 * throw, and the error messages give both names, ids for the property and entries for the key.
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContainerContentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContainerContentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("entries")

    /**
     * The "ids" argument only labels the property in lookup error messages; the key actually read
     * is still "entries" from options.
     */
    private val listAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "ids")

    override fun fromJson(reader: JsonReader): ContainerContentResponse {
        var ids: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ids = this.listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "entries", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContainerContentResponse(
            ids = ids ?: throw Util.missingProperty("ids", "entries", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ContainerContentResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Written under the JSON key, not the property name, so the output reads back through
        // fromJson.
        writer.name("entries")
        this.listAdapter.toJson(writer, value.ids)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ContainerContentResponse)"
}
