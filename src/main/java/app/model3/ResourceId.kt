/*
 * Tells apart a resource identified locally by a numeric id from one identified remotely by a
 * string. Each kind compares equal only to the same kind holding an equal value, so a LocalId and
 * a RemoteId never match.
 */
package app.model3

sealed class ResourceId {

    class LocalId(val value: Long) : ResourceId() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LocalId) return false
            return value == other.value
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }

        override fun toString() = "Local(value=$value)"
    }

    class RemoteId(val value: String) : ResourceId() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RemoteId) return false
            if (value != other.value) return false
            return true
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }

        override fun toString() = "Remote(value='$value')"
    }
}
