/*
 * Carries a sensor id between screens by writing it into a Bundle under the "sensorId" key, and
 * fromBundle reads it back into an args object.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.details

import android.os.Bundle

data class SensorDetailsActivityArgs(val sensorId: Long) {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putLong("sensorId", sensorId)
        return bundle
    }

    companion object {
        fun fromBundle(bundle: Bundle): SensorDetailsActivityArgs {
            bundle.classLoader = 
    SensorDetailsActivityArgs::class.java.classLoader
            // The key is checked first because getLong returns 0 for an absent key, and a real id
            // could also be 0.
            if (!bundle.containsKey("sensorId")) {
                throw IllegalArgumentException(
    "Required argument \"sensorId\" is missing and does not have an android:defaultValue")
            }
            val sensorId : Long
            sensorId = bundle.getLong("sensorId")
            return SensorDetailsActivityArgs(sensorId)
        }
    }
}
