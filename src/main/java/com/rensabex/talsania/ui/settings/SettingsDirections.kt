package com.rensabex.talsania.ui.settings

import android.os.Bundle
import resources.R
import app.navigation2.a_2
import app.navigation2.h_2

abstract class SettingsDirections {
    companion object {

        /**
         * These destinations take only an action id and no arguments.
         */
        fun languageDirections(): h_2 {
            return a_2(R.id.openSettingsLanguage)
        }
        fun aboutDirections(): h_2 {
            return a_2(R.id.openSettingsAbout)
        }
        fun licensesDirections(): h_2 {
            return a_2(R.id.openSettingsLicenses)
        }
        fun cookiesDirections(): h_2 {
            return a_2(R.id.openSettingsCookies)
        }
        fun helpDirections(): h_2 {
            return a_2(R.id.openSettingsHelp)
        }
        /**
         * Terms is the only destination that passes an argument.
         */
        fun termsDirections(isReadOnly: Boolean): h_2 {
            return ToTerms(isReadOnly)
        }
    }

    /**
     * Equality depends only on isReadOnly.
     */
    private data class ToTerms(private val isReadOnly: Boolean) : h_2 {

        private val actionId: Int = R.id.openTerms

        override fun a(): Bundle = Bundle().apply {
            // This key must match the argument name the terms destination reads.
            putBoolean("isReadOnly", isReadOnly)
        }

        override fun b(): Int = actionId
    }
}
