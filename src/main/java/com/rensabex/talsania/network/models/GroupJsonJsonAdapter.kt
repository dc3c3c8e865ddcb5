/*
 * Converts GroupJson to and from JSON while honouring the class's default parameter values.
 * fromJson records in a bit mask which defaulted keys were present, then calls Kotlin's synthetic
 * defaults constructor by reflection, so absent keys take the class defaults instead of null. That
 * constructor is looked up once and cached in constructorRef. toJson always writes all five keys.
 */
package com.rensabex.talsania.network.models

import com.rensabex.talsania.network.parsers.Raw
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupJsonJsonAdapter(moshi: Moshi) : JsonAdapter<GroupJson>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("description", "layoutPath", "name", "parent", "metadata")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val parentAdapter: JsonAdapter<Parent> =
        moshi.adapter(Parent::class.java, emptySet(), "parent")

    @Raw
    private val stringAtRawAdapter: JsonAdapter<@JvmSuppressWildcards String> =
        moshi.adapter(String::class.java, Types.getFieldJsonQualifierAnnotations(GroupJsonJsonAdapter::class.java, "stringAtRawAdapter"), "metadata")

    @Volatile
    private var constructorRef: Constructor<GroupJson>? = null

    override fun fromJson(reader: JsonReader): GroupJson {
        var description: String? = null
        var layoutPath: String? = null
        var name: String? = null
        var parent: Parent? = null
        var metadata: String? = null
        // Each set bit tells the defaults constructor to use a parameter's default: bit 0 for
        // description, bit 1 for layoutPath. Starting at -1 means all defaults, and reading a key
        // clears its bit. Example: only description present gives 0xFFFFFFFE, so layoutPath takes
        // its default.
        var mask: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    description =
                        this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "description",
                            "description",
                            reader
                        )
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    layoutPath =
                        this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "layout",
                            "layoutPath",
                            reader
                        )
                    mask = mask and 0xfffffffd.toInt()
                }

                // name, parent and metadata have no defaults, so they never touch the mask; a
                // missing one is caught after endObject.
                2 -> name =
                    this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )

                3 -> parent =
                    this.parentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "parent",
                        "parent",
                        reader
                    )

                4 -> metadata = this.stringAtRawAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata", "metadata", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val localConstructor =
            this.constructorRef ?: GroupJson::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Parent::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }

        // Arguments follow the lookup's parameter order: the five values, the mask, then null for
        // the DefaultConstructorMarker. A null description or layoutPath is passed only while its
        // mask bit is still set, so the constructor substitutes the default.
        return localConstructor.newInstance(
            description,
            layoutPath,
            name ?: throw Util.missingProperty("name", "name", reader),
            parent ?: throw Util.missingProperty("parent", "parent", reader),
            metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: GroupJson?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("description")
        this.stringAdapter.toJson(writer, value.description)
        writer.name("layoutPath")
        this.stringAdapter.toJson(writer, value.layout)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("parent")
        this.parentAdapter.toJson(writer, value.parent)
        writer.name("metadata")
        this.stringAtRawAdapter.toJson(writer, value.metadata)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GroupJson)"
}
