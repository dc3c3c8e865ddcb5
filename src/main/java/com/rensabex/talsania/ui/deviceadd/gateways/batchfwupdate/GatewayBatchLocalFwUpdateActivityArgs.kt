/*
 * Holds the group id an activity is launched with, read from its argument Bundle, which must
 * contain it.
 */
package com.rensabex.talsania.ui.deviceadd.gateways.batchfwupdate

import android.os.Bundle

data class GatewayBatchLocalFwUpdateActivityArgs(
  val groupId: Long,
) {
  companion object {
    fun fromBundle(bundle: Bundle): GatewayBatchLocalFwUpdateActivityArgs {
      bundle.classLoader = GatewayBatchLocalFwUpdateActivityArgs::class.java.classLoader
      // Bundle.getLong returns 0 for an absent key, so without this check a missing id would
      // silently become group 0.
      if (!bundle.containsKey("groupId")) {
        throw IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue")
      }
      val groupId = bundle.getLong("groupId")
      return GatewayBatchLocalFwUpdateActivityArgs(groupId)
    }
  }
}
