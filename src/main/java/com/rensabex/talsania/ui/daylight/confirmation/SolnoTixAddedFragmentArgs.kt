/*
 * Moves the confirmation screen's required area id into and out of a Bundle under the key
 * solnoTixId.
 */
package com.rensabex.talsania.ui.daylight.confirmation

import android.os.Bundle

data class SolnoTixAddedFragmentArgs(
    val solnoTixId: Long
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("solnoTixId", this.solnoTixId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SolnoTixAddedFragmentArgs {
            bundle.classLoader = SolnoTixAddedFragmentArgs::class.java.classLoader
            val __solnoTixId : Long
            // A missing key throws instead of falling back, because getLong would otherwise return
            // 0 as if it were a real id.
            if (bundle.containsKey("solnoTixId")) {
                __solnoTixId = bundle.getLong("solnoTixId")
            } else {
                throw IllegalArgumentException("Required argument \"solnoTixId\" is missing and does not have an android:defaultValue")
            }
            return SolnoTixAddedFragmentArgs(__solnoTixId)
        }
    }
}
