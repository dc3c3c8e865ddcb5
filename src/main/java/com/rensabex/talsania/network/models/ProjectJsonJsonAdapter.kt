/*
 * Converts ProjectJson to and from a JSON object with the keys description, layout, name and
 * metadata. fromJson reads keys in any order into nullable locals, skips unknown keys, and records
 * in mask0 which defaulted fields were seen. From that mask it calls either the primary
 * constructor or the cached reflective defaults constructor. toJson writes all four keys in a
 * fixed order. Both directions share adapters that are looked up once from the Moshi instance when
 * this adapter is built.
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.internal.Util
import com.rensabex.talsania.network.parsers.Raw
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ProjectJsonJsonAdapter(moshi: Moshi) : JsonAdapter<ProjectJson>() {
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter").append('(').append("ProjectJson").append(')') }

    /**
     * The positions in this list are the values that selectName returns in fromJson, so reordering
     * it would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "layout", "name",
        "metadata")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val layoutAdapter: JsonAdapter<OnlineBackupLayout> =
        moshi.adapter(OnlineBackupLayout::class.java, emptySet(), "layout")

    /**
     * This adapter is looked up with the Raw qualifier, so metadata goes through whatever adapter
     * Moshi holds for Raw strings rather than through stringAdapter.
     */
    private val metadataAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(Raw()), "metadata")

    /**
     * It is filled on the first read that needs a default, and a race between threads only repeats
     * the lookup.
     */
    @Volatile
    private var constructorCache: Constructor<ProjectJson>? = null

    override fun fromJson(reader: JsonReader): ProjectJson {
        var description: String? = null
        var layout: OnlineBackupLayout? = null
        var name: String? = null
        var metadata: String? = null
        // It starts with every bit set, with bit 0 standing for description and bit 1 for layout;
        // a bit that stays set tells the defaults constructor to use that field's declared
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default.
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    layout = layoutAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout",
                        "layout", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                3 -> metadata = metadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata",
                    "metadata", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When both bits are cleared the mask is 0xfffffffc, so the casts below cannot fail. For
        // example, with only description present mask0 is 0xfffffffe, and the reflective path
        // supplies layout PROJECT.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ProjectJson(
                description = description as String,
                layout = layout as OnlineBackupLayout,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader)
            )
        }
        // Reflectively invoke the synthetic defaults constructor (using the well-known marker class)
        val localConstructor: Constructor<ProjectJson> = this.constructorCache ?:
        ProjectJson::class.java.getDeclaredConstructor(String::class.java,
                OnlineBackupLayout::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorCache = it }
        // The trailing mask and null marker match the defaults constructor's signature, and a
        // missing name or metadata still throws because neither has a default.
        return localConstructor.newInstance(
            description,
            layout,
            name ?: throw Util.missingProperty("name", "name", reader),
            metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
            mask0,
            null
        )
    }

    /**
     * Defaulted fields are written too, so the output always carries all four keys.
     */
    override fun toJson(writer: JsonWriter, value: ProjectJson?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("layout")
        layoutAdapter.toJson(writer, value.layout)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("metadata")
        metadataAdapter.toJson(writer, value.metadata)
        writer.endObject()
    }
}
