package app.security

/**
 * Secure sessions by device address. getSession hands out the session of an address, creating an
 * empty one first if there is none.
 */
interface SessionParamsHolder {
    fun getSession(address: String): SessionParams

    fun removeSession(address: String)
}
