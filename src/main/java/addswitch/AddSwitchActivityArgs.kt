/*
 * Converts a required group id between a typed object and an Android Bundle, in both directions,
 * under the key "groupId".
 */
package addswitch

import android.os.Bundle

data class AddSwitchActivityArgs(
    val groupId: Long
) {
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putLong("groupId", this.groupId)
        return __outBundle
    }

    companion object {
        fun fromBundle(bundle: Bundle): AddSwitchActivityArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = AddSwitchActivityArgs::class.java.classLoader
            val __groupId : Long
            // The containsKey check is needed because getLong returns 0 for a missing key, which
            // could not be told apart from a real id of 0.
            if (bundle.containsKey("groupId")) {
                __groupId = bundle.getLong("groupId")
            } else {
                throw IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue")
            }
            return AddSwitchActivityArgs(__groupId)
        }
    }
}
