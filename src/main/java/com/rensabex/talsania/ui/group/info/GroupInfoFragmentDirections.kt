/*
 * Builds the navigation action from the group info screen to the historical energy report, packing
 * the group id as a Long under the "groupId" key. The action class is private, so callers get it
 * only as NavDirections from toHistoricalReport.
 */
package com.rensabex.talsania.ui.group.info

import android.os.Bundle
import app.resources.ViewIds
import androidx.navigation.NavDirections

abstract class GroupInfoFragmentDirections private constructor() {
  companion object {
    fun toHistoricalReport(groupId: Long): NavDirections = ToHistoricalEnergyReportAction(groupId)

    private class ToHistoricalEnergyReportAction(
      private val groupId: Long
    ) : NavDirections {
      // Navigation action id
      override val actionId: Int = ViewIds.to_historical_energy_report

      // Navigation arguments
      override val arguments: Bundle get() {
        // A new Bundle is built on each access.
        val result = Bundle()
        result.putLong("groupId", this.groupId)
        return result
      }

      override fun hashCode(): Int {
        return groupId.hashCode()
      }

      // Two actions are equal exactly when their group ids match, which keeps this consistent with
      // hashCode.
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToHistoricalEnergyReportAction) return false
        if (this.groupId != other.groupId) return false
        return true
      }

      override fun toString(): String {
        return "ToHistoricalEnergyReport(groupId=$groupId)"
      }
    }
  }
}
