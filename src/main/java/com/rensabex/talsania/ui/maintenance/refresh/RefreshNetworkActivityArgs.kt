/*
 * Passes the group id to RefreshNetworkActivity inside a Bundle under the key "groupId". toBundle
 * and fromBundle must use that same key.
 */
package com.rensabex.talsania.ui.maintenance.refresh

import android.os.Bundle

data class RefreshNetworkActivityArgs(
    val groupId: Long
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("groupId", this.groupId)
        return result
    }

    companion object {
        fun fromBundle(bundle: Bundle): RefreshNetworkActivityArgs {
            bundle.classLoader = RefreshNetworkActivityArgs::class.java.classLoader
            val __groupId : Long
            // containsKey is checked because getLong would return 0 for a missing key. A missing
            // id instead throws IllegalArgumentException.
            if (bundle.containsKey("groupId")) {
                __groupId = bundle.getLong("groupId")
            } else {
                throw IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue")
            }
            return RefreshNetworkActivityArgs(__groupId)
        }
    }
}
