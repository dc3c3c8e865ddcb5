package app.model3

import com.rensabex.talsania.core.data.Light

/**
 * Refresh outcome split into the lights that answered and the stale ones, in the form the refresh
 * view model copies it (named arguments).
 */
data class NetworkRefreshResult(val refreshed: List<Light>, val staled: List<Light>)
