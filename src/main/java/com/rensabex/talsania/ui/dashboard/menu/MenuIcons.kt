/*
 * Companion factories for action-only navigation directions to the profile and help destinations,
 * with no arguments attached to either action.
 */
package com.rensabex.talsania.ui.dashboard.menu

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.rensabex.talsania.R

abstract class MenuIcons {
    companion object {
        fun toProfile(): NavDirections = ActionOnlyNavDirections(R.id.action_profile)
        fun getHelpIcon(): NavDirections = ActionOnlyNavDirections(R.id.action_help)
    }
}
