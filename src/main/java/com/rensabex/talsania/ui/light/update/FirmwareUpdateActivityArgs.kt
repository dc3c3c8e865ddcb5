/*
 * Carries the single required light address for the firmware update screen, storing it in a Bundle
 * under the "lightAddress" key and reading it back with checks. Because toBundle and fromBundle
 * use the same key, a bundle made by toBundle reads back as an equal instance.
 */
package com.rensabex.talsania.ui.light.update

import android.os.Bundle

data class FirmwareUpdateActivityArgs(
    val lightAddress: String
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("lightAddress", this.lightAddress)
        return result
    }

    companion object {
        fun fromBundle(bundle: Bundle): FirmwareUpdateActivityArgs {
            bundle.setClassLoader(FirmwareUpdateActivityArgs::class.java.classLoader)
            val __lightAddress : String?
            if (bundle.containsKey("lightAddress")) {
                __lightAddress = bundle.getString("lightAddress")
                // A key that is present but holds null is rejected separately from a missing key.
                if (__lightAddress == null) {
                    throw IllegalArgumentException("Argument \"lightAddress\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"lightAddress\" is missing and does not have an android:defaultValue")
            }
            return FirmwareUpdateActivityArgs(__lightAddress)
        }
    }
}
