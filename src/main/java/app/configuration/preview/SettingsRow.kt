/*
 * Groups three change-aware state holders for a settings row: a configuration, an optional
 * subtitle and a profile-choice flag.
 */
package app.configuration.preview

import app.model2.Configuration2
import app.observe.ChangeAwareState
import app.observe.Clearable

class SettingsRow(
    val configuration: ChangeAwareState<Configuration2> = ChangeAwareState(),
    val subtitle: ChangeAwareState<String?> = ChangeAwareState(),
    val isChooseFromProfilesEnabled: ChangeAwareState<Boolean> = ChangeAwareState()
) : Clearable {
    /**
     * Clearing only marks each of the three holders dirty; no value is set here.
     */
    override fun reset() {
        configuration.markDirty()
        subtitle.markDirty()
        isChooseFromProfilesEnabled.markDirty()
    }

    // The copy shares this row's state holders, so the new values land in both.
    fun withValues(
        newConfiguration: Configuration2?,
        newSubtitle: String?,
        newIsChooseFromProfilesEnabled: Boolean?
    ): SettingsRow {
        return SettingsRow(
            configuration = configuration,
            subtitle = this.subtitle,
            isChooseFromProfilesEnabled = this.isChooseFromProfilesEnabled
        ).also {
            // Nulls go straight to setValue, even for the configuration and flag holders whose
            // type is non-null.
            it.configuration.setValue(newConfiguration)
            it.subtitle.setValue(newSubtitle)
            it.isChooseFromProfilesEnabled.setValue(newIsChooseFromProfilesEnabled)
        }
    }
}
