/*
 * Builds the navigation actions the settings screen uses. Five of them are plain action ids with
 * no arguments. The terms action also puts a read-only flag in its argument bundle. Callers get
 * NavDirections from the companion functions and pass them to the navigator.
 */
package com.rensabex.talsania.ui.settings

import android.os.Bundle
import com.rensabex.talsania.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class SettingsDirections {
    companion object {

        fun languageDirections(): NavDirections {
            return ActionOnlyNavDirections(R.id.openSettingsLanguage)
        }
        fun aboutDirections(): NavDirections {
            return ActionOnlyNavDirections(R.id.openSettingsAbout)
        }
        fun licensesDirections(): NavDirections {
            return ActionOnlyNavDirections(R.id.openSettingsLicenses)
        }
        fun cookiesDirections(): NavDirections {
            return ActionOnlyNavDirections(R.id.openSettingsCookies)
        }
        fun helpDirections(): NavDirections {
            return ActionOnlyNavDirections(R.id.openSettingsHelp)
        }
        /**
         * This is the only direction that takes an argument, so it returns its own NavDirections
         * type rather than ActionOnlyNavDirections.
         */
        fun termsDirections(isReadOnly: Boolean): NavDirections {
            return ToTerms(isReadOnly)
        }
    }

    private data class ToTerms(private val isReadOnly: Boolean) : NavDirections {

        override val actionId: Int = R.id.openTerms

        /**
         * A new Bundle is built on each read, and the flag is stored under the key "isReadOnly",
         * so the terms destination has to read it by that name.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putBoolean("isReadOnly", isReadOnly)
        }
    }
}
