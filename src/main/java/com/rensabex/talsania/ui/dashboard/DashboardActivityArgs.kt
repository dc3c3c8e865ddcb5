/*
 * Converts the dashboard's two navigation flags to and from an Android Bundle, using the same
 * fixed string keys in both directions.
 */
package com.rensabex.talsania.ui.dashboard

import android.os.Bundle

data class DashboardActivityArgs(
  val goToCreateProject: Boolean,
  val goToCloudSync: Boolean
) {
  @Suppress("CyclomaticComplexMethod")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("goToCreateProject", this.goToCreateProject)
    result.putBoolean("goToCloudSync", this.goToCloudSync)
    return result
  }

  companion object {
    fun fromBundle(bundle: Bundle): DashboardActivityArgs {
      bundle.classLoader = DashboardActivityArgs::class.java.classLoader
      val __goToCreateProject : Boolean
      // A missing key reads as false, so an empty Bundle yields both flags false rather than
      // failing.
      if (bundle.containsKey("goToCreateProject")) {
        __goToCreateProject = bundle.getBoolean("goToCreateProject")
      } else {
        __goToCreateProject = false
      }
      val __goToCloudSync : Boolean
      if (bundle.containsKey("goToCloudSync")) {
        __goToCloudSync = bundle.getBoolean("goToCloudSync")
      } else {
        __goToCloudSync = false
      }
      return DashboardActivityArgs(__goToCreateProject, __goToCloudSync)
    }
  }
}
