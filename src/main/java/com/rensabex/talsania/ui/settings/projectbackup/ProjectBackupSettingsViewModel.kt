/*
 * Holds the backup settings screen state and keeps it in step with the per-account online backup
 * feature flag. onLoad reads the flag into the state, and enableBackup or disableBackup write the
 * flag first, then copy the new value into the state. The turnOn, turnOff and setBackupEnabled
 * methods change only the in-memory state. setBackupEnabled also posts a matching
 * ProjectBackupAction.
 */
package com.rensabex.talsania.ui.settings.projectbackup

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.data.models.Feature
import app.features.PerAccountFeatureSource
import app.settings.backup.ProjectBackupSettingsState

class ProjectBackupSettingsViewModel(
    private val featureFlags: PerAccountFeatureSource
) : BaseViewModel() {

    /**
     * A null currentData yields a default state, but data of any other type makes the cast throw.
     */
    private val backupState: ProjectBackupSettingsState
        get() = currentData as ProjectBackupSettingsState?
            ?: ProjectBackupSettingsState()

    fun turnOffBackupState() {
        setData(backupState.copy(projectBackupEnabled = false))
    }

    fun turnOnBackupState() {
        setData(backupState.copy(projectBackupEnabled = true))
    }

    fun enableBackup() {
        updateProjectBackupFeatureFlag(true)
    }

    fun disableBackup() {
        updateProjectBackupFeatureFlag(false)
    }

    private fun updateProjectBackupFeatureFlag(enabled: Boolean) =
        this.launchWithBlockingLoading {
            // The flag is written before the state, so if this call throws, the shown state keeps
            // its old value.
            featureFlags.setFeatureEnableState(Feature.PerAccount.ONLINE_BACKUP, enabled)
            setData(backupState.copy(projectBackupEnabled = enabled))
        }

    override fun onLoad() {
        launchWithBlockingLoading {
            val enabled = featureFlags.isFeatureEnabledC(Feature.PerAccount.ONLINE_BACKUP)
            setData(backupState.copy(projectBackupEnabled = enabled))
        }
    }

    /**
     * The flag itself is never written here.
     */
    fun setBackupEnabled(enabled: Boolean) {
        setData(backupState.copy(projectBackupEnabled = enabled))
        postEvent(if (enabled) ProjectBackupAction.Enabled else ProjectBackupAction.Disabled)
    }
}
