package app.model3

import com.rensabex.talsania.core.ble.LightEmergencyTestResult
import model.LightMacAddress

/**
 * @property id the unique identifier of the emergency test result
 * @property lightMacAddress the address of the light that generated this test result
 * @property type the type of emergency test performed
 * @property startedAt the time point when the emergency test started, in the light's local time, or null
 * @property endedAt the time point when the emergency test ended, in the light's local time, or null
 * @property result the result of the emergency test
 */
class EmergencyTestResult(
    val id: Long = 0,
    val lightMacAddress: LightMacAddress,
    val type: EmergencyTestType2,
    val startedAt: ZigbeeInstant?,
    val endedAt: ZigbeeInstant?,
    val result: LightEmergencyTestResult,
) {
    /**
     * Null when startedAt is null.
     */
    val startedAtDate get() = startedAt?.toDate()

    /**
     * id is left out, so two records of the same test compare equal whatever their ids.
     */
    override fun equals(other: Any?) = if (other is EmergencyTestResult) {
        lightMacAddress == other.lightMacAddress &&
                type == other.type &&
                startedAt == other.startedAt &&
                endedAt == other.endedAt &&
                result == other.result
    } else {
        false
    }

    /**
     * id is skipped here as in equals, keeping equal objects on equal hashes; null timestamps hash
     * as 0.
     */
    override fun hashCode(): Int {
        var result1 = lightMacAddress.hashCode()
        result1 = 31 * result1 + type.hashCode()
        result1 = 31 * result1 + (startedAt?.hashCode() ?: 0)
        result1 = 31 * result1 + (endedAt?.hashCode() ?: 0)
        result1 = 31 * result1 + result.hashCode()
        return result1
    }

    override fun toString(): String {
        // The labels mark startedAt and endedAt as the light's local time.
        return "EmergencyTestResult(id=$id, lightMacAddress=$lightMacAddress, type=$type, startedAtInLightLocalTime=$startedAt, endedAtInLightLocalTime=$endedAt, result=$result)"
    }
}
