package uistate

import app.observe.ChangeAwareState

/**
 * The settings screen's data: whether the language item is offered.
 */
data class SettingsState(
    val canShowLanguageMenuItem: ChangeAwareState<Boolean> = ChangeAwareState()
) {
    fun withCanShowLanguageMenuItem(show: Boolean) = copy().also {
        it.canShowLanguageMenuItem.value = show
    }
}
