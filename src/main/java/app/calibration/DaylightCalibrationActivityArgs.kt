/*
 * Carries the one required sensorId argument for a screen and converts it to and from an Android
 * Bundle under the key "sensorId". toBundle writes the key that fromBundle requires.
 */
package app.calibration

import android.os.Bundle

data class DaylightCalibrationActivityArgs(
    val sensorId: Long
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("sensorId", this.sensorId)
        return result
    }
    
    companion object {
        fun fromBundle(bundle: Bundle): DaylightCalibrationActivityArgs {
            bundle.classLoader = DaylightCalibrationActivityArgs::class.java.classLoader
            val tmpSensorId : Long?
            if (bundle.containsKey("sensorId")) {
                // Bundle.getLong would return 0 for a missing key, so the key is checked first and
                // its absence is an error rather than a silent zero.
                tmpSensorId = bundle.getLong("sensorId")
            } else {
                throw IllegalArgumentException(
                    "Required argument \"sensorId\" is missing and does not have an android:defaultValue"
                )
            }
            return DaylightCalibrationActivityArgs(
                sensorId = tmpSensorId
            )
        }
    }
}
