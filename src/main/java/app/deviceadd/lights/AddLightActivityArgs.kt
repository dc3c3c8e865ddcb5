/*
 * Moves the single groupId argument into and out of a Bundle under the "groupId" key. fromBundle
 * refuses any bundle that lacks that key instead of falling back to a default.
 */
package app.deviceadd.lights

import android.os.Bundle

data class AddLightActivityArgs(
    val groupId: Long
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("groupId", this.groupId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddLightActivityArgs {
            bundle.classLoader = AddLightActivityArgs::class.java.classLoader
            val __groupId : Long
            // getLong would quietly return 0 for a missing key, so absence is checked first and
            // turned into an IllegalArgumentException.
            if (bundle.containsKey("groupId")) {
                __groupId = bundle.getLong("groupId")
            } else {
                throw IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue")
            }
            return AddLightActivityArgs(__groupId)
        }
    }
}
