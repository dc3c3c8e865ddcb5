/*
 * Rebuilds the add-sensor screen's arguments from a Bundle: the sensor type id is required, and
 * the group and zone ids are optional.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.add

import android.os.Bundle

data class AddSensorFragmentArgs(
    val typeId: Long,
    val groupId: String?,
    val zoneId: String?
) {
    companion object {
        fun fromBundle(bundle: Bundle): AddSensorFragmentArgs {
            bundle.classLoader = AddSensorFragmentArgs::class.java.classLoader
            // A missing groupId or zoneId key gives null. A missing typeId throws
            // IllegalArgumentException instead of taking getLong's default of 0.
            return AddSensorFragmentArgs(
                groupId = if (bundle.containsKey("groupId")) bundle.getString("groupId") else null,
                zoneId = if (bundle.containsKey("zoneId")) bundle.getString("zoneId") else null,
                typeId = if (bundle.containsKey("typeId")) bundle.getLong("typeId") else throw IllegalArgumentException(
                    "Required argument \"typeId\" is missing and does not have an android:defaultValue"
                )
            )
        }
    }
}
