/*
 * Builds the navigation directions for leaving the check screen: an action with no arguments, the
 * same for every caller.
 */
package com.rensabex.talsania.ui.deviceadd.switches.scene.check

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.rensabex.talsania.R

sealed class OblaNiaNavigation {
    companion object {
        fun route(): NavDirections = ActionOnlyNavDirections(R.id.action_scene_check)
    }
}
