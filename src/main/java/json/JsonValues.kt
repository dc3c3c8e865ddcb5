package json

import com.squareup.moshi.JsonReader

/**
 * Reads a whole JSON value and flattens a JSON object into the string map the metadata adapters
 * take their keys from.
 */
object JsonValues {
    @JvmStatic
    fun readValue(reader: JsonReader): Any? = reader.readJsonValue()

    /** Null members are left out; other values keep their text, so "0123" stays "0123". */
    @JvmStatic
    fun toStringMap(value: Any?): Map<String, String> =
        (value as? Map<*, *>).orEmpty().entries
            .filter { it.value != null }
            .associate { it.key.toString() to valueText(it.value) }

    private fun valueText(v: Any?): String =
        if (v is Double && v % 1.0 == 0.0) v.toLong().toString() else v.toString()
}
