package app.model3

import java.time.Instant
import java.time.ZonedDateTime
import java.util.Date
import java.util.TimeZone
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * Represents an instant time defined by tze zigbee spec.
 */
class ZigbeeInstant(@get:JvmName("getZigbeeEpochSeconds") val zigbeeEpochSeconds: UInt): Comparable<ZigbeeInstant> {
    /**
     * The epoch is 2000-01-01 UTC, which is 946684800 Unix seconds.
     */
    companion object {
        // This is the unix time of the ZigBee epoch
        private val epochSeconds: Long = ZonedDateTime.parse("2000-01-01T00:00:00.00Z").toEpochSecond()

        /** The instant as a device reports it: seconds since the ZigBee epoch, read as unsigned. */
        @JvmStatic
        fun ofEpochSeconds(seconds: Int) = ZigbeeInstant(seconds.toUInt())

        /**
         * Converts an instant to seconds since the ZigBee epoch, shifted by the local time zone offset.
         */
        fun fromInstant(instant: Instant): ZigbeeInstant {
            val secondsBetweenThen = (instant.epochSecond - epochSeconds)

            // The offset is taken at this instant, so daylight saving applies; at UTC+2 this adds
            // 7200.
            val localizedOffsets = TimeZone.getDefault().getOffset(instant.toEpochMilli()).milliseconds.inWholeSeconds

            // toUInt keeps the low 32 bits, so a negative sum becomes a large value.
            val now: UInt = (localizedOffsets + secondsBetweenThen).toUInt()
            return ZigbeeInstant(now)
        }

        /**
         * Converts a date to seconds since the ZigBee epoch, shifted by the local time zone offset.
         */
        fun fromDate(date: Date): ZigbeeInstant {
            // Whole seconds only; milliseconds are dropped.
            val secondsBetweenThen: Long = date.time.milliseconds.inWholeSeconds - epochSeconds

            val localizedOffsets: Long = TimeZone.getDefault().getOffset(date.time).milliseconds.inWholeSeconds

            val now: UInt = (localizedOffsets + secondsBetweenThen).toUInt()
            return ZigbeeInstant(now)
        }

        /**
         * convenience method
         */
        fun now(): ZigbeeInstant = fromInstant(Instant.now())

    }

    /**
     * Perform an _unsigned_ compare between another ZigbeeInstant instance.
     * @see Integer.compareUnsigned
     */
    fun compareUnsigned(other: ZigbeeInstant): Int = Integer.compareUnsigned(zigbeeEpochSeconds.toInt(), other.zigbeeEpochSeconds.toInt())

    /**
     * Unsigned ordering keeps values at or above 2^31 after smaller ones.
     */
    override fun compareTo(other: ZigbeeInstant): Int = compareUnsigned(other)

    /**
     * Converts the ZigBee time back to a Date, removing the local time zone offset.
     */
    fun toDate(): Date {
        // toLong widens without sign, so every stored value maps forward from the epoch.
        val unixTimeStamp = (epochSeconds + zigbeeEpochSeconds.toLong()).seconds.inWholeMilliseconds
        val at = Date(unixTimeStamp)
        // The offset is looked up at the shifted time, not at the instant fromDate received.
        return Date(at.time - TimeZone.getDefault().getOffset(at.time))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZigbeeInstant) return false

        return zigbeeEpochSeconds == other.zigbeeEpochSeconds
    }

    override fun hashCode(): Int {
        return zigbeeEpochSeconds.hashCode()
    }

    override fun toString(): String {
        return "ZigbeeInstant(zigbeeEpochSeconds=$zigbeeEpochSeconds) Representing Date: ${toDate()}"
    }
}
