/*
 * Holds a password and optional access and refresh tokens as byte arrays, with equality and
 * hashing based on array content rather than array identity.
 */
package app.model3

internal data class Credentials(
    val password: ByteArray,
    val accessToken: ByteArray? = null,
    val refreshToken: ByteArray? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Credentials) return false

        if (!password.contentEquals(other.password)) return false
        // Comparing nullable arrays this way treats two nulls as equal, and a null against an
        // array as unequal.
        if (!accessToken.contentEquals(other.accessToken)) return false
        if (!refreshToken.contentEquals(other.refreshToken)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = password.contentHashCode()
        result = 31 * result + (accessToken?.contentHashCode() ?: 0)
        result = 31 * result + (refreshToken?.contentHashCode() ?: 0)
        return result
    }
}
