/*
 * Builds the navigation action to the light-address calibration destination. Whichever of group,
 * zone or light address the caller gives goes into a Bundle under a fixed key, and any value left
 * out defaults to null.
 */
package com.rensabex.talsania.ui.configuration.calibration

import android.os.Bundle
import androidx.navigation.NavDirections
import com.rensabex.talsania.R

class CalibrationActionDirections private constructor() {
  companion object {
    fun toCalibration(
      groupId: String? = null,
      zoneId: String? = null,
      lightAddress: String? = null
    ): NavDirections = ToCalibration(groupId, zoneId, lightAddress)

    private data class ToCalibration(
      private val groupId: String?,
      private val zoneId: String?,
      private val lightAddress: String?
    ) : NavDirections {
      override val actionId: Int = R.id.to_calibrateLightAddress

      // The Bundle is rebuilt on every read. Null values are still stored, so the receiver always
      // finds all three keys, with the unused ones holding null.
      override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putString("groupId", this.groupId)
          result.putString("zoneId", this.zoneId)
          result.putString("lightAddress", this.lightAddress)
          return result
        }
    }
  }
}
