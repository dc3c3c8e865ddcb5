package app.model

import java.util.Date

/**
 * The `last_successful_network_refresh_at` column of a light row.
 */
data class NetworkRefresh(
    val refreshedAt: Date?,
)
