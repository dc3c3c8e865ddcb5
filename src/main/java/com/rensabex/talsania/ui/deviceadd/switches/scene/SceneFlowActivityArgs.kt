/*
 * Carries a scene flow screen's arguments through a Bundle. toBundle writes them under fixed keys
 * and fromBundle reads them back under the same keys. On read, the switch id is required, while
 * the group and zone ids fall back to null when their keys are absent.
 */
package com.rensabex.talsania.ui.deviceadd.switches.scene

import android.os.Bundle

data class SceneFlowActivityArgs(
    val switchId: Long,
    val groupId: String? = null,
    val zoneId: String? = null
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key strings here must match the ones fromBundle checks, or the values read back will
        // be null.
        result.putString("groupId", this.groupId)
        result.putString("zoneId", this.zoneId)
        result.putLong("switchId", this.switchId)
        return result
    }

    companion object {
        fun fromBundle(bundle: Bundle): SceneFlowActivityArgs {
            bundle.classLoader = SceneFlowActivityArgs::class.java.classLoader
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
            // A missing switchId throws rather than defaulting, because getLong on an absent key
            // would quietly return 0.
            if (!bundle.containsKey("switchId")) {
                throw IllegalArgumentException("Required argument \"switchId\" is missing and does not have an android:defaultValue")
            }
            val __switchId : Long
            __switchId = bundle.getLong("switchId")
            return SceneFlowActivityArgs(__switchId, __groupId, __zoneId)
        }
    }
}
