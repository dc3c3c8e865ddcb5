/*
 * JSON reading and writing for the cloud stand-in (CloudStandIn.kt): members are kept as their raw
 * text, so metadata the app sends comes back byte for byte.
 */
package standin.cloud

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import okio.Buffer

object Json {
  private val any = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

  /** A value written as it is. */
  class Raw(val text: String)

  /** One JSON object: each member's raw text, parsed on demand. */
  class Obj(text: String) {
    val members = linkedMapOf<String, String>()

    init {
      if (text.isNotBlank()) {
        val reader = JsonReader.of(Buffer().writeUtf8(text))
        reader.beginObject()
        while (reader.hasNext()) {
          val name = reader.nextName()
          members[name] = reader.nextSource().use { it.readUtf8() }
        }
        reader.endObject()
      }
    }

    val values: Map<String, Any?> get() = members.mapValues { any.fromJson(it.value) }
    operator fun get(name: String): Any? = members[name]?.let { any.fromJson(it) }
    fun raw(name: String): String? = members[name]
    fun string(name: String): String? = get(name) as? String
  }

  fun parse(text: String) = Obj(text)

  /** The raw text of each element of a JSON array. */
  fun items(text: String): List<String> {
    val reader = JsonReader.of(Buffer().writeUtf8(text))
    val items = mutableListOf<String>()
    reader.beginArray()
    while (reader.hasNext()) items += reader.nextSource().use { it.readUtf8() }
    reader.endArray()
    return items
  }

  fun obj(vararg members: Pair<String, Any?>) = toJson(linkedMapOf(*members))
  fun obj(members: Map<String, Any?>) = toJson(members)

  fun toJson(value: Any?): String = when (value) {
    is Raw -> value.text
    is Map<*, *> -> value.entries.joinToString(",", "{", "}") { any.toJson(it.key.toString()) + ":" + toJson(it.value) }
    is Iterable<*> -> value.joinToString(",", "[", "]") { toJson(it) }
    else -> any.toJson(value)
  }
}
