/*
 * Carries the one required id between the caller and the edit activity as a Bundle, and fails fast
 * when the key is absent.
 */
package com.rensabex.talsania.ui.daylight.edit

import android.os.Bundle

data class EditSolnoTixActivityArgs(
    val solnoTixId: Long,
) {
    fun toBundle() = Bundle().also {
        it.putLong("solnoTixId", solnoTixId)
    }

    companion object {
        fun fromBundle(bundle: Bundle): EditSolnoTixActivityArgs {
            bundle.classLoader = EditSolnoTixActivityArgs::class.java.classLoader
            val solnoTixId =
                if (bundle.containsKey("solnoTixId")) {
                    bundle.getLong("solnoTixId")
                } else {
                    // A missing key throws instead of falling back, because getLong would
                    // otherwise quietly return 0.
                    throw IllegalArgumentException("Required argument \"solnoTixId\" is missing and does not have an android:defaultValue")
                }
            return EditSolnoTixActivityArgs(solnoTixId)
        }
    }
}
