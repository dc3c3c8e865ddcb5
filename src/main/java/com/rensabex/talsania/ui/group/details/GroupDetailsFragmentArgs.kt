/*
 * Reads the required group id from a navigation Bundle into a typed argument holder, and throws
 * when the id is absent.
 */
package com.rensabex.talsania.ui.group.details

import android.os.Bundle

data class GroupDetailsFragmentArgs(
  val groupId: Long
) {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupDetailsFragmentArgs {
            bundle.classLoader = GroupDetailsFragmentArgs::class.java.classLoader
            // Checked first because getLong returns 0 for a missing key, which would otherwise
            // pass silently as a group id.
            if (!bundle.containsKey("groupId")) {
                throw IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue")
            }
            val groupId = bundle.getLong("groupId")
            return GroupDetailsFragmentArgs(
              groupId
            )
        }
    }
}
