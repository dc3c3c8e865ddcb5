/*
 * Carries the single lightAddress argument to and from a Bundle under the key "lightAddress".
 * fromBundle is strict: a missing key or a null string throws IllegalArgumentException rather than
 * producing an object. toBundle writes the same key, so the two round-trip.
 */
package com.rensabex.talsania.ui.light.details

import android.os.Bundle

data class LightDetailsActivityArgs(
    val lightAddress: String
) {

    companion object {
        fun fromBundle(bundle: Bundle): LightDetailsActivityArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = LightDetailsActivityArgs::class.java.classLoader
            val __lightAddress : String?
            if (bundle.containsKey("lightAddress")) {
                __lightAddress = bundle.getString("lightAddress")
                // containsKey alone does not rule out an explicitly stored null, so the value is
                // checked again.
                if (__lightAddress == null) {
                    throw IllegalArgumentException("Argument \"lightAddress\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"lightAddress\" is missing and does not have an android:defaultValue")
            }
            return LightDetailsActivityArgs(__lightAddress)
        }
    }

    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("lightAddress", lightAddress)
        return __result
    }
}
