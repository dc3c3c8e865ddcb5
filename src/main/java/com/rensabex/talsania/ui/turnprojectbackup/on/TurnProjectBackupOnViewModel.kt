/*
 * Drives the backup prompt, exposing only an empty state and reporting outcomes as posted
 * TurnProjectBackupOnAction events. A click posts Confirm; the enabling work runs only when
 * onTurnOnProjectBackupConfirmed is called afterwards. Dismissal and failure both navigate to the
 * dashboard with the Args flag.
 */
package com.rensabex.talsania.ui.turnprojectbackup.on

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.data.models.Feature
import com.rensabex.talsania.ext.asExceptionHandler

import app.resources.AppResourceIds
import app.transform.Transformer
import app.features.PerAccountFeatureSource
import app.i18n.StringResourceProvider
import repository.SingleEnergyFetcher
import viewstate.EmptyState

import kotlinx.coroutines.Job

class TurnProjectBackupOnViewModel(
    private val popupsUseCase: Transformer,
    private val calculateProjectsStatesUseCase: SingleEnergyFetcher,
    private val resourceProvider: StringResourceProvider,
    private val featureFlag: PerAccountFeatureSource,
    private val args: Args
) : BaseViewModel() {

    override fun onLoad() {
        setData(EmptyState)
    }

    fun onDismissClicked() {
        // Dismissal also calls setProjectBackupPopupShown, and does so before the navigation event
        // is posted.
        launch {
            popupsUseCase.setProjectBackupPopupShown()
            postEvent(TurnProjectBackupOnAction.NavigateToDashboard(args.shouldNavigateToCreateProject))
        }
    }

    fun onTurnOnProjectBackupConfirmed(): Job =
        launchWithBlockingLoading(
            errorHandler().addHandler {
                // On failure, Cancel is still posted before navigating, as on success; with no
                // computed states, the destination falls back to the Args flag.
                postEvent(TurnProjectBackupOnAction.Cancel.INSTANCE)
                postEvent(TurnProjectBackupOnAction.NavigateToDashboard(args.shouldNavigateToCreateProject))
            }.asExceptionHandler(),
            message = resourceProvider.getString(AppResourceIds.turningOnBackupMessage)
        ) {
            featureFlag.setFeatureEnableState(Feature.PerAccount.ONLINE_BACKUP, true)
            popupsUseCase.setProjectBackupPopupShown()
            calculateProjectsStatesUseCase.calculateProjectsStates().also {
                // Two flags come back. For example, (false, true) posts Back whatever the first
                // flag is, while (true, false) navigates to the dashboard with goToCreateProject =
                // true.
                val (goToCreateProject, goToCloudSync) = it
                postEvent(TurnProjectBackupOnAction.Cancel.INSTANCE)
                postEvent(
                    if (goToCloudSync) TurnProjectBackupOnAction.Back.INSTANCE
                    else TurnProjectBackupOnAction.NavigateToDashboard(goToCreateProject)
                )
            }
        }

    fun onTurnOnProjectBackupClicked() {
        postEvent(TurnProjectBackupOnAction.Confirm.INSTANCE)
    }

    data class Args(
        val shouldNavigateToCreateProject: Boolean
    )
}
