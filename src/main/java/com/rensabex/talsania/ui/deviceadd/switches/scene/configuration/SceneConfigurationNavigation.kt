/*
 * Supplies the NavDirections for leaving scene configuration: an action-only direction to the
 * setup success destination, carrying no arguments.
 */
package com.rensabex.talsania.ui.deviceadd.switches.scene.configuration

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.rensabex.talsania.R

abstract class SceneConfigurationNavigation {
    companion object {
        fun action(): NavDirections = ActionOnlyNavDirections(R.id.deviceadd_setup_scene_success)
    }
}
