/*
 * Reads the group info screen's required groupId out of a navigation Bundle.
 */
package com.rensabex.talsania.ui.group.info

import android.os.Bundle

data class GroupInfoFragmentArgs(
  val groupId: Long
) {
  companion object {
    fun fromBundle(bundle: Bundle): GroupInfoFragmentArgs {
      bundle.classLoader = GroupInfoFragmentArgs::class.java.classLoader
      val __groupId : Long
      // Presence is checked first because getLong returns 0 for a missing key, which would hide
      // the absence.
      if (bundle.containsKey("groupId")) {
        __groupId = bundle.getLong("groupId")
      } else {
        throw IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue")
      }
      return GroupInfoFragmentArgs(__groupId)
    }
  }
}
