package com.rensabex.talsania.ui.configuration

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.rensabex.talsania.R

sealed class ConfigurationHeaders {
    companion object {
        /**
         * These directions carry only an action id and no arguments.
         */
        fun titleText(): NavDirections = ActionOnlyNavDirections(R.id.title)
        fun subtitleText(): NavDirections = ActionOnlyNavDirections(R.id.subtitle)
    }
}
