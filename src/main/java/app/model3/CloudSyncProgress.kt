/*
 * Holds a sync progress count against its maximum. Construction rejects negative values but only
 * logs a warning when current exceeds max, and percent is fixed at creation.
 */
package app.model3

import app.logging.logWarn

data class CloudSyncProgress(
    val current: Int,
    val max: Int,
) {

    init {
        require(max >= 0) { "Maximum progress must be bigger or equal to zero" }
        require(current >= 0) { "Current progress must be bigger or equal to zero!" }
        if (current > max) {
            logWarn(
                this,
                "Initializing Progress with the current value of $current that is bigger than max value of $max!" +
                        " Something might have gone wrong when setting the progress.",
            )
        }
    }

    /**
     * The result is capped at 100, and is 100 when max is zero; for example, 3 of 4 gives 75.0.
     */
    val percent: Double = when {
        max > 0 -> ((current.toDouble() / max) * 100).coerceAtMost(100.00)
        else -> 100.00
    }

    companion object
}
