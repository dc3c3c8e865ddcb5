/*
 * Builds the navigation targets that lead away from scene selection. One carries the chosen button
 * index as a Long argument; the other is a bare action with no arguments.
 */
package com.rensabex.talsania.ui.deviceadd.switches.scene.selection

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.rensabex.talsania.R

class SceneSelectionDirections private constructor() {
  companion object {
    fun toSceneConfiguration(buttonIndex: Long): NavDirections =
        ToSceneConfiguration(buttonIndex)

    fun toSceneSelectionNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.toSceneSelectionNavigation)
  }

  private data class ToSceneConfiguration(
    private val buttonIndex: Long
  ) : NavDirections {
    override val actionId: Int = R.id.toSceneConfiguration

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key "buttonIndex" must match the argument name the destination reads. A new Bundle
        // is built each time the property is read.
        result.putLong("buttonIndex", this.buttonIndex)
        return result
      }
  }
}
