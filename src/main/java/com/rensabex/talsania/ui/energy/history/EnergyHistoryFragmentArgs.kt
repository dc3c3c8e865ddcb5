/*
 * Rebuilds the screen's arguments from a Bundle, requiring a Long stored under the "groupId" key.
 */
package com.rensabex.talsania.ui.energy.history

import android.os.Bundle

data class EnergyHistoryFragmentArgs(
    val groupId: Long
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EnergyHistoryFragmentArgs {
            bundle.classLoader = EnergyHistoryFragmentArgs::class.java.classLoader
            var __groupId : Long
            if (bundle.containsKey("groupId")) {
                __groupId = bundle.getLong("groupId")
            } else {
              // A missing key fails here instead of silently reading getLong's default of 0.
              throw IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue")
            }
            return EnergyHistoryFragmentArgs(__groupId)
        }
    }
}
