/*
 * Moshi adapter factory that lets a @ToList-annotated List of one fixed item type be decoded from
 * either a JSON array or a single bare item, which is wrapped into a one-element list. create
 * matches only that exact parameterized List type carrying the annotation and builds a
 * ListJsonAdapter from Moshi's own list and item adapters; encoding is handed straight to the list
 * adapter.
 */
package app.json2

import com.rensabex.talsania.network.parsers.ToList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets a `@ToList` annotated [List] be read from either a JSON array or a single item.
 */
class ToListAdapterFactory(
    /** The type stored in the list */
    private val itemType: Type,
) : JsonAdapter.Factory {
    private val listType: ParameterizedType = Types.newParameterizedType(List::class.java, itemType)

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Returning null for anything else lets Moshi fall through to its other factories.
        return if (type == listType && annotations.any { it is ToList }) {
            val itemAdapter = moshi.adapter<Any?>(itemType)
            val listAdapter = moshi.adapter<List<*>>(listType)

            ListJsonAdapter(listAdapter, itemAdapter)
        } else {
            null
        }
    }

    class ListJsonAdapter(
        private val listDelegate: JsonAdapter<List<*>>,
        private val itemDelegate: JsonAdapter<Any?>,
    ) : JsonAdapter<List<*>>() {

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, value: List<*>?) {
            listDelegate.toJson(writer, value)
        }

        override fun fromJson(reader: JsonReader): List<*>? {
            return if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                listDelegate.fromJson(reader)
            } else {
                // A JSON null item makes the item adapter return null, so the result is null
                // rather than a list holding null.
                itemDelegate.fromJson(reader)?.let { listOf(it) }
            }
        }
    }
}
