/*
 * Hosts the project backup settings page. onCreateView renders the Compose screen for each state
 * that renderRoot supplies, and switch toggles go to viewModel.setBackupEnabled. Actions that
 * reach onEvent open a confirmation prompt whose buttons call back into the same view model.
 * viewModel must be assigned before provideViewModel or onCreateView runs.
 */
package com.rensabex.talsania.ui.settings.projectbackup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ext.navigateUpOrClose
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.shared.compose.ext.renderRoot
import com.rensabex.talsania.utils.SpannedFormatter
import app.resources.AppResourceIds
import app.settings.backup.ProjectBackupSettingsState

class ProjectBackupSettingsFragment : BaseFragment<ProjectBackupSettingsState, ProjectBackupAction>() {
    /**
     * Set from outside the class; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ProjectBackupSettingsViewModel

    override fun provideViewModel(): BaseViewModel = viewModel

    /**
     * The two prompts mirror each other: Disabled confirms with disableBackup and cancels with
     * turnOnBackupState, while Enabled confirms with enableBackup and cancels with
     * turnOffBackupState.
     */
    override fun onEvent(event: ProjectBackupAction) {
        when (event) {
            ProjectBackupAction.Disabled -> {
                // setCancelable(false) keeps the prompt from being dismissed without a choice, so
                // it is closed through one of its two buttons.
                commonStateBinding
                    .setTitle(AppResourceIds.disableBackupTitle)
                    .setMessage(AppResourceIds.disableBackupMessage)
                    .setCancelable(false)
                    .setPositiveButton(AppResourceIds.confirm) { _, _ -> viewModel.disableBackup() }
                    .setNegativeButton(AppResourceIds.cancel) { _, _ -> viewModel.turnOnBackupState() }
                    .show()
            }

            ProjectBackupAction.Enabled -> {
                // The message comes from a format string whose placeholders take the two bold
                // spans in order: first the backup label, then the highlight text.
                commonStateBinding
                    .setTitle(AppResourceIds.enableBackupTitle)
                    .setMessage(
                        SpannedFormatter.format(
                            getString(AppResourceIds.enableBackupMessage),
                            buildSpannedString {
                                bold {
                                    append(getString(AppResourceIds.projectBackupLabel))
                                }
                            },
                            buildSpannedString {
                                bold {
                                    append(getString(AppResourceIds.enableBackupHighlight))
                                }
                            },
                        )
                    )
                    .setCancelable(false)
                    .setPositiveButton(AppResourceIds.confirm) { _, _ -> viewModel.enableBackup() }
                    .setNegativeButton(AppResourceIds.cancel) { _, _ -> viewModel.turnOffBackupState() }
                    .show()
            }
        }
    }

    /**
     * Method references pass the switch value straight to setBackupEnabled and send back
     * navigation to navigateUpOrClose.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = renderRoot { state ->
        ProjectBackupSettingsScreen(
            state = state,
            onCheckedChange = viewModel::setBackupEnabled,
            onNavigateBack = this::navigateUpOrClose
        )
    }
}
