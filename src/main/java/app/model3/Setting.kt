/*
 * Models a keyed setting holding a boolean, string or int value. Equality needs the same key, id,
 * subtype and value, and the hash combines value, id and key.
 */
package app.model3

import model.LocalId

sealed class Setting(val id: LocalId, val key: String) {
    class BooleanSetting(id: LocalId = 0, key: String, val value: Boolean) : Setting(id, key)
    class StringSetting(id: LocalId = 0, key: String, val value: String) : Setting(id, key)
    class IntSetting(id: LocalId = 0, key: String, val value: Int) : Setting(id, key)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Setting) return false

        if (key != other.key) return false
        if (id != other.id) return false

        /**
         * A BooleanSetting and an IntSetting with the same key and id are unequal, because each
         * branch also checks the other's subtype.
         */
        return when (this) {
            is BooleanSetting -> {
                other is BooleanSetting && value == other.value
            }

            is StringSetting -> {
                other is StringSetting && value == other.value
            }

            is IntSetting -> {
                other is IntSetting && value == other.value
            }
        }
    }

    override fun hashCode(): Int {
        val valueHashCode = when (this) {
            is BooleanSetting -> value.hashCode()
            is StringSetting -> value.hashCode()
            is IntSetting -> value.hashCode()
        }
        // The value hash comes first, then the id, then the key, each step multiplying by 31.
        var result = valueHashCode
        result = 31 * result + id.hashCode()
        result = 31 * result + key.hashCode()
        return result
    }
}
