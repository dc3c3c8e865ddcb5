/*
 * Reads the one required project id from a Bundle into a typed object.
 */
package obterio

import android.os.Bundle

data class ObteRioFragmentArgs(
    val projectId: Long
) {

    companion object {
        fun fromBundle(bundle: Bundle): ObteRioFragmentArgs {
            bundle.classLoader = ObteRioFragmentArgs::class.java.classLoader
            val __projectId : Long
            // A missing key throws, because getLong would otherwise return 0.
            if (bundle.containsKey("projectId")) {
                __projectId = bundle.getLong("projectId")
            } else {
                throw IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue")
            }
            return ObteRioFragmentArgs(__projectId)
        }
    }
}
