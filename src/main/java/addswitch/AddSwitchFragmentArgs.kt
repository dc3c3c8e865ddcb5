/*
 * Reads the add-switch arguments from a Bundle: a required switch type id, plus group and zone ids
 * that may be absent and then become null.
 */
package addswitch

import android.os.Bundle

data class AddSwitchFragmentArgs(
    val switchTypeId: Long,
    val groupId: String?,
    val zoneId: String?
) {

    companion object {
        fun fromBundle(bundle: Bundle): AddSwitchFragmentArgs {
            bundle.classLoader = AddSwitchFragmentArgs::class.java.classLoader
            val __switchTypeId : Long
            // A missing switchTypeId throws instead of falling back to 0, which is what getLong
            // would return for an absent key.
            if (bundle.containsKey("switchTypeId")) {
                __switchTypeId = bundle.getLong("switchTypeId")
            } else {
                throw IllegalArgumentException("Required argument \"switchTypeId\" is missing and does not have an android:defaultValue")
            }
            val __groupId : String?
            if (bundle.containsKey("groupId")) {
                __groupId = bundle.getString("groupId")
            } else {
                __groupId = null
            }
            val __zoneId : String?
            if (bundle.containsKey("zoneId")) {
                __zoneId = bundle.getString("zoneId")
            } else {
                __zoneId = null
            }
            return AddSwitchFragmentArgs(__switchTypeId, __groupId, __zoneId)
        }
    }
}
