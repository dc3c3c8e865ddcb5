package com.rensabex.talsania.ui.deviceadd.switches.add

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.resources.ViewIds

abstract class AddSwitchPresets {
    companion object Factory {
        /** The companion under the name the add-switch screen reaches it by, and its one direction. */
        val factory: Factory get() = this

        fun create(): NavDirections = createPrompt()

        /**
         * Each call builds a new direction with only the prompt action id and no arguments.
         */
        fun createPrompt(): NavDirections {
            return ActionOnlyNavDirections(
                    ViewIds.addSwitchPrompt
            )
        }
    }
}
