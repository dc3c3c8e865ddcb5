package com.rensabex.talsania.ui.deviceadd.switches.add

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.resources.ViewIds

abstract class AddSwitchPresets {
    companion object Factory {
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
