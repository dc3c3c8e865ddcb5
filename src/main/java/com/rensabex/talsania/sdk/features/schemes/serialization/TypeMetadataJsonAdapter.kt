/*
 * Reads and writes TypeMetadata as a JSON object with one "schemas" key. The list itself is handed
 * to the List<String> adapter that Moshi supplies. Reading accepts the key anywhere among others,
 * skips unknown keys and fails if "schemas" is null or absent. Writing always emits exactly that
 * one key.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class TypeMetadataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TypeMetadata>() {
    /**
     * selectName returns 0 for "schemas" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("schemas")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "schemas")

    public override fun toString(): String = "GeneratedJsonAdapter(TypeMetadata)"

    public override fun fromJson(reader: JsonReader): TypeMetadata {
        var schemas: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "schemas" key overwrites the earlier value, while an explicit null
                // throws at once instead of being stored.
                0 -> schemas = nullableListOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("schemas", "schemas", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Null here means the key never appeared, which is reported as a missing property rather
        // than an unexpected null.
        return TypeMetadata(
               schemas = schemas ?:
                        throw Util.missingProperty("schemas", "schemas", reader))
    }

    public override fun toJson(writer: JsonWriter, value: TypeMetadata?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("schemas")
        nullableListOfStringAdapter.toJson(writer, value.schemas)
        writer.endObject()
    }
}
