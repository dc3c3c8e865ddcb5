package app.sdk

import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.TimeoutConfig
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * The firmware and IA-Ready version thresholds at which lights change protocol behaviour
 * (`app/configuration4/LightAdvertisementKt`). The tree names none of these values:
 * - the out-of-band key exchange (generate and set) needs the IA-Ready 1.4 commissioning info
 *   characteristic (FFFE, "IA-Ready 1.4 only") and the same 1.4 that hybrid security starts at
 *   (`TalsaNiaConnectionTypeProvider`); older lights are awaited and read out;
 * - the initial load behaviour (load 100 / 200 instead of 1) is taken from IA-Ready 1.3, the level
 *   the tree tests for by name (`IaReadyVersions.isVersion13OrNewer`);
 * - level control of SNS lights is taken from firmware 1.3 as well, so that the SNS lights of the
 *   IA-Ready 1.3 operation set dim and older ones only switch.
 */
object ProtocolVersions {
    @JvmField
    val instance = this

    val sensorInitialLoadVersion: Version = Version.of(1, 3)
    val driverInitialLoadVersion: Version = Version.of(1, 3)
    val sensorOobVersion: Version = Version.of(1, 4)
    val driverOobVersion: Version = Version.of(1, 4)
    val levelControlVersion: Version = Version.of(1, 3)

    /** Lights of this firmware or older are reset with the Zigbee and factory reset together (the light decommissioning). */
    val version1112: Version = Version.of(1, 1, 12)

    /**
     * Lights of a newer firmware keep the emergency test schedules they are sent; those of this
     * firmware or older have them read back (the emergency test scheduling).
     */
    val version3116: Version = Version.of(3, 1, 16)

    object RetryDelays {
        /** How long a light reset before commissioning is awaited to advertise again. */
        val retryMaxDelay = 30.seconds

        /** How long the device announce that follows a ZGP device's commissioning notification is awaited. */
        val retryDelay = 10.seconds
    }

    /**
     * How long a light's daylight calibration is given: without a multisensor as long as a
     * connection, with one the read timeout, or the long one for the lights that calibrate slowly.
     * The setting `talsania.calibration.seconds` shortens them all (a stand-in light calibrates at once).
     */
    object NetworkTimeouts {
        private fun setting(default: Duration) = System.getProperty("talsania.calibration.seconds")?.toLong()?.seconds ?: default
        val connectTimeout: Duration get() = setting(TimeoutConfig.connectTimeout)
        val readTimeout: Duration get() = setting(50.seconds)
        val longTimeout: Duration get() = setting(305.seconds)
    }

    /** The zone configuration's property that shares the zone's occupancy with its lights. */
    const val ZoneOccupancySharing = "ZoneOccupancySharing"
}
