/*
 * Rebuilds the fragment's single read-only flag from a navigation argument bundle, using this
 * class's own class loader.
 */
package app.consents.terms

import android.os.Bundle

data class TermsOfUseFragmentArgs(val isReadOnly: Boolean) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TermsOfUseFragmentArgs {
            bundle.classLoader = TermsOfUseFragmentArgs::class.java.classLoader
            val __isReadOnly : Boolean
            if (bundle.containsKey("isReadOnly")) {
                __isReadOnly = bundle.getBoolean("isReadOnly")
            } else {
                // A bundle without the "isReadOnly" key yields an editable screen.
                __isReadOnly = false
            }
            return TermsOfUseFragmentArgs(__isReadOnly)
        }
    }
}
