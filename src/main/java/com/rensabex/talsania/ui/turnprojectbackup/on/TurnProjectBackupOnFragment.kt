/*
 * Hosts a Compose screen whose two callbacks go straight to the view model, and handles the
 * TurnProjectBackupOnAction events that come back through onEvent. NavigateToDashboard and Back
 * write a RESULT_OK result carrying a createProject flag onto the host activity and then finish
 * it. Confirm opens a dialog whose positive button calls back into the view model, and Cancel only
 * shows a toast. viewModel is lateinit, so it must be assigned before provideViewModel or
 * onCreateView reads it.
 */
package com.rensabex.talsania.ui.turnprojectbackup.on

import android.app.Activity
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.text.bold
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ext.addOnBackPressedCallback
import com.rensabex.talsania.ui.cloudsync.CloudSyncActivity
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.shared.compose.ext.renderRoot
import com.rensabex.talsania.utils.SpannedFormatter
import dialog.setNegativeButtonDismiss
import app.navigation.TurnProjectBackupNavigator
import app.resources.AppResourceIds
import state.ScreenState

class TurnProjectBackupOnFragment :
    BaseFragment<ScreenState, TurnProjectBackupOnAction>() {
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, and onCreateView
     * reads it to bind the screen callbacks.
     */
    lateinit var viewModel: TurnProjectBackupOnViewModel

    companion object {}

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The handler passed here is empty, so this fragment runs no code of its own on a back
        // press.
        addOnBackPressedCallback {}
    }

    override fun provideViewModel(): BaseViewModel = viewModel

    override fun onEvent(event: TurnProjectBackupOnAction) {
        when (event) {
            is TurnProjectBackupOnAction.NavigateToDashboard -> {
                // goToCreateProject is reported as the createProject flag. The result is set on the
                // activity before supportFinishAfterTransition() runs on it.
                setCreateProjectResult(event.goToCreateProject)
                requireActivity().supportFinishAfterTransition()
            }
            TurnProjectBackupOnAction.Confirm.INSTANCE -> {
                // The message joins the three parts as intro, space, details, blank line, outro.
                // For example, intro "A B", details "C" and outro "D E" give "A B C\n\nD E", with
                // B and E in bold.
                commonStateBinding
                    .setTitle(AppResourceIds.BACKUP_CONFIRM_TITLE)
                    .setMessage(
                        SpannedFormatter.format(
                            "%s %s\n\n%s",
                            SpannedFormatter.format(
                                getString(AppResourceIds.BACKUP_CONFIRM_INTRO),
                                SpannableStringBuilder().bold {
                                    append(getString(AppResourceIds.BACKUP_CONFIRM_INTRO_HIGHLIGHT))
                                },
                            ),
                            getString(AppResourceIds.BACKUP_CONFIRM_DETAILS),
                            SpannedFormatter.format(
                                getString(AppResourceIds.BACKUP_CONFIRM_OUTRO),
                                SpannableStringBuilder().bold {
                                    append(getString(AppResourceIds.BACKUP_CONFIRM_OUTRO_HIGHLIGHT))
                                },
                            ),
                        ),
                    )
                    .setCancelable(false)
                    .setPositiveButton(AppResourceIds.BACKUP_CONFIRM_POSITIVE) { _, _ ->
                        viewModel.onTurnOnProjectBackupConfirmed()
                    }.setNegativeButtonDismiss(AppResourceIds.BACKUP_CONFIRM_NEGATIVE)
                    .show()
            }
            TurnProjectBackupOnAction.Cancel.INSTANCE -> {
                // The screen and the activity stay as they are; a long toast is the only effect.
                Toast.makeText(
                    requireContext(),
                    AppResourceIds.BACKUP_TOAST_MESSAGE,
                    Toast.LENGTH_LONG,
                ).show()
            }
            TurnProjectBackupOnAction.Back.INSTANCE -> {
                // Back always reports no project creation before opening CloudSyncActivity.
                setCreateProjectResult()
                // Steps run in order: the result is set, CloudSyncActivity is started, and then
                // this activity finishes.
                startActivity(CloudSyncActivity.createIntent(requireContext()))
                requireActivity().supportFinishAfterTransition()
            }
        }
    }

    /**
     * The result code is always RESULT_OK. Callers must read whether to create a project from the
     * intent, and it defaults to false.
     */
    private fun setCreateProjectResult(createProject: Boolean = false) {
        // The result is stored on the activity, and its caller receives it only once the activity
        // finishes.
        requireActivity().setResult(
            Activity.RESULT_OK,
            TurnProjectBackupNavigator.createResultIntent(createProject),
        )
    }

    /**
     * renderRoot's parameter is ignored. The callbacks are method references bound to viewModel at
     * this point, so viewModel must already be assigned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = renderRoot { _ ->
        TurnProjectBackupOnScreen(
            onTurnOnProjectBackup = viewModel::onTurnOnProjectBackupClicked,
            onDismiss = viewModel::onDismissClicked,
        )
    }
}
