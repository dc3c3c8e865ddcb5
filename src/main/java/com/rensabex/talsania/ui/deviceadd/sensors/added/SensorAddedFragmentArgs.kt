/*
 * Reads the sensor-added screen's only argument, the required sensor id, from a Bundle.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.added

import android.os.Bundle

data class SensorAddedFragmentArgs(
    val sensorId: Long
) {
    companion object {
        fun fromBundle(bundle: Bundle): SensorAddedFragmentArgs {
            bundle.classLoader = SensorAddedFragmentArgs::class.java.classLoader
            // A missing key throws instead of returning getLong's default of 0.
            return SensorAddedFragmentArgs(
                sensorId = if (bundle.containsKey("sensorId")) bundle.getLong("sensorId") else throw IllegalArgumentException(
                    "Required argument \"sensorId\" is missing and does not have an android:defaultValue"
                )
            )
        }
    }
}
