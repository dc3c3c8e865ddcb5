/*
 * Rebuilds the auto-calibration activity's three nullable string arguments from a Bundle. Every
 * key must be present, but each stored value may be null.
 */
package app.autocalibration

import android.os.Bundle

data class AutoCalibrationActivityArgs(
    val groupId: String?,
    val zoneId: String?,
    val lightAddress: String?
) {
    companion object {
        fun fromBundle(bundle: Bundle): AutoCalibrationActivityArgs {
            // Points the bundle at this class's loader before any values are read from it.
            bundle.classLoader = AutoCalibrationActivityArgs::class.java.classLoader
            val __groupId : String?
            if (bundle.containsKey("groupId")) {
                __groupId = bundle.getString("groupId")
            } else {
                throw IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue")
            }
            val __zoneId : String?
            if (bundle.containsKey("zoneId")) {
                __zoneId = bundle.getString("zoneId")
            } else {
                throw IllegalArgumentException("Required argument \"zoneId\" is missing and does not have an android:defaultValue")
            }
            val __lightAddress : String?
            if (bundle.containsKey("lightAddress")) {
                __lightAddress = bundle.getString("lightAddress")
            } else {
                throw IllegalArgumentException("Required argument \"lightAddress\" is missing and does not have an android:defaultValue")
            }
            return AutoCalibrationActivityArgs(__groupId, __zoneId, __lightAddress)
        }
    }
}
