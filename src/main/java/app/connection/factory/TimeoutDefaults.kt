package app.connection.factory

import kotlin.time.Duration.Companion.seconds

/** The pauses of a firmware update: after preparing the image, after starting the upgrade, before reading the revision back. */
object TimeoutDefaults {
    val prepareDelay = 5.seconds
    val upgradeStartDelay = 15.seconds
    val revisionCheckDelay = 6.seconds
}
