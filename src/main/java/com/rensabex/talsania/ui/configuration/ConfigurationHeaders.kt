/*
 * Supplies navigation directions for leaving the configuration screen, each an action-only
 * direction with no arguments.
 */
package com.rensabex.talsania.ui.configuration

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.rensabex.talsania.R

sealed class ConfigurationHeaders {
    companion object {
        /**
         * Back and done map to the title and subtitle ids respectively.
         */
        fun toBack(): NavDirections = ActionOnlyNavDirections(R.id.title)
        fun toDone(): NavDirections = ActionOnlyNavDirections(R.id.subtitle)

        /**
         * The configuration screen reads the directions through this name.
         */
        val factory get() = this
    }
}
