/*
 * Reads and writes TypeSchemas as a JSON object whose single "metadata" key holds a nested object.
 * That nested object is parsed and written by the TypeMetadata adapter obtained from Moshi. A full
 * read therefore walks the outer object here and the inner object in that adapter, so errors from
 * either level surface through this fromJson.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TypeSchemasJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TypeSchemas>() {
    private val options: JsonReader.Options = JsonReader.Options.of("metadata")

    private val typeMetadataAdapter: JsonAdapter<TypeMetadata> =
            moshi.adapter(TypeMetadata::class.java, emptySet(), "metadata")

    public override fun toString(): String = "GeneratedJsonAdapter(TypeSchemas)"

    public override fun fromJson(reader: JsonReader): TypeSchemas {
        var metadata: TypeMetadata? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike an absent key, an explicit null for "metadata" fails at once with its own
                // error.
                0 -> metadata = typeMetadataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("metadata", "metadata", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole unknown value, including nested objects or
                    // arrays, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return TypeSchemas(
               metadata = metadata ?:
                        throw Util.missingProperty("metadata", "metadata", reader))
    }

    public override fun toJson(writer: JsonWriter, value: TypeSchemas?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("metadata")
        typeMetadataAdapter.toJson(writer, value.metadata)
        writer.endObject()
    }
}
