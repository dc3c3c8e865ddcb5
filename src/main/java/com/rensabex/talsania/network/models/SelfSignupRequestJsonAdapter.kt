/*
 * Converts SelfSignupRequest to and from a JSON object with the keys emailTemplateId and
 * profileAttributes. fromJson collects both values, skips unknown keys, and records in mask0
 * whether profileAttributes was present. When it is absent, the cached reflective defaults
 * constructor supplies its default. toJson always writes both keys in a fixed order.
 */
package com.rensabex.talsania.network.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SelfSignupRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SelfSignupRequest>() {
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter").append('(').append("SelfSignupRequest").append(')') }

    private val options: JsonReader.Options = JsonReader.Options.of("emailTemplateId",
        "profileAttributes")

    /**
     * This adapter is nullable, so an explicit JSON null or a missing key both leave
     * emailTemplateId null without an error.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "emailTemplateId")

    private val profileAttributesAdapter: JsonAdapter<EmptyJsonObject> =
        moshi.adapter(EmptyJsonObject::class.java, emptySet(), "profileAttributes")

    @Volatile
    private var constructorCache: Constructor<SelfSignupRequest>? = null

    override fun fromJson(reader: JsonReader): SelfSignupRequest {
        var emailTemplateId: String? = null
        var profileAttributes: EmptyJsonObject? = null
        // Bit 1 stands for profileAttributes, the second parameter, and bit 0 is never cleared
        // because emailTemplateId has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> emailTemplateId = stringAdapter.fromJson(reader)
                1 -> {
                    profileAttributes = profileAttributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profileAttributes", "profileAttributes", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When profileAttributes is present, bit 1 is cleared and the mask is 0xfffffffd, so the
        // direct constructor is enough. When it is absent, mask0 stays -1 and the reflective path
        // below uses a new EmptyJsonObject.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SelfSignupRequest(
                emailTemplateId = emailTemplateId,
                profileAttributes = profileAttributes as EmptyJsonObject
            )
        }
        // Reflectively invoke the synthetic defaults constructor (using the well-known marker class)
        val localConstructor: Constructor<SelfSignupRequest> = this.constructorCache ?:
        SelfSignupRequest::class.java.getDeclaredConstructor(String::class.java,
                EmptyJsonObject::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
        // A null emailTemplateId is passed through as is, and the nullable parameter accepts it.
        return localConstructor.newInstance(
            emailTemplateId,
            profileAttributes,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: SelfSignupRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("emailTemplateId")
        stringAdapter.toJson(writer, value.emailTemplateId)
        writer.name("profileAttributes")
        // profileAttributes is written even when it still holds the default empty object.
        profileAttributesAdapter.toJson(writer, value.profileAttributes)
        writer.endObject()
    }
}
