/*
 * Holds the group id for the add-group screen and converts it to and from a Bundle under the key
 * "groupId".
 */
package com.rensabex.talsania.ui.group.add

import android.os.Bundle

data class AddGroupActivityArgs(
    val groupId: Long
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("groupId", this.groupId)
        return result
    }

    companion object {
        fun fromBundle(bundle: Bundle): AddGroupActivityArgs {
            bundle.classLoader = AddGroupActivityArgs::class.java.classLoader
            // A missing key gives 0 instead of an error.
            return AddGroupActivityArgs(
                if (bundle.containsKey("groupId")) bundle.getLong("groupId") else 0
            )
        }
    }
}
