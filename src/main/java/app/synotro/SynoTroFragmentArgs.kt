/*
 * Reads two required Long arguments from a Bundle and throws IllegalArgumentException naming the
 * first absent key.
 */
package app.synotro

import android.os.Bundle

data class SynoTroFragmentArgs(
    val switchTypeId: Long,
    val groupId: Long
) {
    companion object {
        fun fromBundle(bundle: Bundle): SynoTroFragmentArgs {
            bundle.classLoader =
                SynoTroFragmentArgs::class.java.classLoader
            // switchTypeId is checked before groupId, so a bundle missing both reports
            // switchTypeId.
            val __switchTypeId: Long
            if (bundle.containsKey("switchTypeId")) {
                // Since the key exists, a value of another type yields getLong's default of 0
                // rather than an exception.
                __switchTypeId = bundle.getLong("switchTypeId")
            } else {
                throw IllegalArgumentException("Required argument \"switchTypeId\" is missing and does not have an android:defaultValue")
            }
            val __groupId: Long
            if (bundle.containsKey("groupId")) {
                __groupId = bundle.getLong("groupId")
            } else {
                throw IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue")
            }
            return SynoTroFragmentArgs(__switchTypeId, __groupId)
        }
    }
}
