/*
 * Applies the user's chosen language by updating the locale config only when the primary locale
 * differs, then setting AppCompat's application locales.
 */
package com.rensabex.talsania.components.usecase.configuration

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.addlight.state.UserConfiguration
import app.extensions2.primaryLocale
import callback.EventListener
import com.rensabex.talsania.i18n.AppLocaleConfig

class DefaultChangeAppConfigurationUseCase : EventListener {
    override fun invoke(userConfiguration: UserConfiguration?) {
        AppLocaleConfig.instance.updateConfiguration { it.run {
            // A null configuration or language gives a null locale, which still reaches both
            // steps.
            val locale = userConfiguration?.language?.locale
            if (primaryLocale != locale) {
                setLocale(locale)
            }

            // Runs on every call, even when the locale was unchanged.
            AppCompatDelegate.setApplicationLocales(
                locale?.let { LocaleListCompat.create(it) }
                    ?: LocaleListCompat.getEmptyLocaleList()
            )
        } }
    }
}
