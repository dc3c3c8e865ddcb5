/*
 * Converts a Reference to and from JSON in several input shapes. It reads an object holding a
 * "$data" or "$depends" string with a "1/" or "0/" prefix, or a bare number, boolean, string or
 * null. Prefixed strings and free strings go through parseReference, which tries the shared
 * PropertyValueAdapter and falls back to the raw text. Writing goes through writeReference, which
 * emits only the object, number, boolean or null forms.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import app.config.model.Numeric
import app.schemes.Reference
import app.json4.PropertyValueAdapter

class ConfigurationPropertyReferenceAdapter : JsonAdapter<Reference?>() {

    /**
     * Built on first use and reused by every parseReference call on this adapter.
     */
    private val referenceParameterAdapter: JsonAdapter<Numeric> by lazy {
        PropertyValueAdapter()
    }

    override fun fromJson(reader: JsonReader): Reference? =
        when (reader.peek()) {
            JsonReader.Token.BEGIN_OBJECT -> {
                // The object is scanned through a peeked copy, so the main reader does not move
                // during the scan. The skipValue below then consumes the whole object at once.
                val parameterReader = reader.peekJson()
                parameterReader.beginObject()
                // Advance to the first "$data" or "$depends" entry.
                var name: String
                // Other entries are skipped. If the object has neither name, nextName fails once
                // the object ends.
                do {
                    name = parameterReader.nextName()
                    if (name != "\$data" && name != "\$depends") parameterReader.skipValue()
                } while (name != "\$data" && name != "\$depends")
                val reference = parameterReader.nextString()
                reader.skipValue()

                // "1/" marks a plain reference, "0/" an inverse one.
                if (reference.startsWith("1/")) {
                    // For example "1/abc" becomes parseReference("abc", false) and "0/abc" becomes
                    // parseReference("abc", true).
                    parseReference(reference.substringAfter("1/"), isInverted = false)
                } else if (reference.startsWith("0/")) {
                    parseReference(reference.substringAfter("0/"), isInverted = true)
                } else {
                    throw IllegalArgumentException("Reference $reference does not start with 1/.")
                }
            }

            JsonReader.Token.NUMBER -> Reference(
                reader.nextLong(),
                isInverted = false
            )

            JsonReader.Token.BOOLEAN -> Reference(
                reader.nextBoolean(),
                isInverted = false
            )

            JsonReader.Token.STRING -> {
                val value = reader.nextString()
                try {
                    // "42" becomes Reference(42). "true" fails toLong and reaches the
                    // case-sensitive checks below, so "True" ends up in parseReference.
                    value.toLong().let { Reference(it, isInverted = false) }
                } catch (nfe: NumberFormatException) {
                    when {
                        value.equals("true", ignoreCase = false) ->
                            Reference(true, isInverted = false)
                        value.equals("false", ignoreCase = false) ->
                            Reference(false, isInverted = false)
                        else -> parseReference(value, isInverted = false)
                    }
                }
            }

            JsonReader.Token.NULL -> reader.nextNull<Reference>()

            else -> null
        }

    override fun toJson(writer: JsonWriter, value: Reference?) {
        writeReference(writer, value)
    }

    private fun parseReference(
        reference: String,
        isInverted: Boolean
    ): Reference {
        // Runs the adapter on the text. A NamedValue yields its name, a null result gives a null
        // value, and any other Numeric is kept as is. Any thrown error leaves the raw text as the
        // value.
        return runCatching { referenceParameterAdapter.fromJson(reference) }.map {
            when (it) {
                is Numeric.NamedValue -> it.name
                null -> null
                else -> it
            }
        }.map {
            Reference(it, isInverted)
        }.getOrElse {
            Reference(reference, isInverted)
        }
    }

    /**
     * Mirrors fromJson. Strings are written as {"$data": "1/x"}, or "0/x" when inverse. Numbers
     * and booleans are written bare. Anything else, including a null reference, is written as null.
     */
    fun writeReference(writer: JsonWriter, reference: Reference?) {
        val value = reference?.value

        when {
            value is String -> {
                writer.beginObject()
                writer.name("\$data")
                // The value can only be a String when reference was non-null.
                val prefix = if (reference!!.isInverted) "0/" else "1/"
                writer.value(prefix + value)
                writer.endObject()
            }

            value is Number -> writer.value(value)

            value is Boolean -> writer.value(value)

            else -> writer.nullValue()
        }
    }
}
