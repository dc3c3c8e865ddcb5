/*
 * Reads the required typeId and groupId arguments from a navigation Bundle and throws
 * IllegalArgumentException when either key is missing.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.destination

import android.os.Bundle

data class SensorDestinationSelectionFragmentArgs(
    val typeId: Long,
    val groupId: Long
) {
    companion object {
        fun fromBundle(bundle: Bundle): SensorDestinationSelectionFragmentArgs {
            // The class loader is set before any read so the Bundle unparcels its contents with
            // this class's loader.
            bundle.classLoader = SensorDestinationSelectionFragmentArgs::class.java.classLoader
            val __typeId: Long
            // containsKey is checked first because getLong returns 0 for a missing key, and that 0
            // could not be told apart from a real id of 0.
            if (bundle.containsKey("typeId")) {
                __typeId = bundle.getLong("typeId")
            } else {
                throw IllegalArgumentException("Required argument \"typeId\" is missing and does not have an android:defaultValue")
            }
            val __groupId: Long
            if (bundle.containsKey("groupId")) {
                __groupId = bundle.getLong("groupId")
            } else {
                throw IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue")
            }
            return SensorDestinationSelectionFragmentArgs(__typeId, __groupId)
        }
    }
}
