package app.security

import java.util.concurrent.ConcurrentHashMap

/** Keeps the sessions for as long as the process lives; addresses compare ignoring case. */
class InMemorySessionParams : SessionParamsHolder {
    private val sessions = ConcurrentHashMap<String, SessionParams>()

    override fun getSession(address: String): SessionParams =
        sessions.getOrPut(address.uppercase()) { SessionParams() }

    override fun removeSession(address: String) {
        sessions.remove(address.uppercase())
    }
}
