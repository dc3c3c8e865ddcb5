/*
 * Loads the available languages, marks the current one, and publishes them as a LanguageStore. A
 * selection is written through LanguageManager, followed by a reload so that the marks follow the
 * new choice.
 */
package com.rensabex.talsania.ui.settings.language

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ui.models.LanguageSelectionItem
import app.model2.Selectable
import ui.languages.LanguageSelectionEvent
import ui.languages.LanguageStore
import app.i18n.LanguageManager

class LanguageSelectionViewModel(
    private val languageManager: LanguageManager
) : BaseViewModel() {

    override fun onLoad() {
        // Only the language equal to the current one is marked. For example, [en, de] with current
        // de gives en unselected and de selected. No DefaultLocale entry is added here.
        launchWithBlockingLoading(
            block = {
                val currentLanguage = languageManager.getCurrentLanguageOrDefault()
                val languages = languageManager.getLanguages()
                setData(
                    languageStore.withLanguages(languages.map { language ->
                        Selectable<LanguageSelectionItem>(LanguageSelectionItem.LanguageLocale(language), currentLanguage == language)
                    }.toList())
                )
            }
        )
    }

    /**
     * A new LanguageStore is used while currentData is null.
     */
    private val languageStore: LanguageStore
        get() = currentData as LanguageStore? ?: LanguageStore()

    fun onLanguageSelected(item: LanguageSelectionItem) {
        // The default entry is stored as no explicit language
        val language = when (item) {
            is LanguageSelectionItem.LanguageLocale -> item.language
            // The null is passed on to setLanguage.
            LanguageSelectionItem.DefaultLocale -> null
        }
        // The reload runs after setLanguage, so the rebuilt list reads the new current language.
        launchWithBlockingLoading(
            block = {
                languageManager.setLanguage(language)
                reloadIfLoaded()
            }
        )
    }
}
