package com.rensabex.talsania.ui.common

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dialog.DialogController
import dialog.createDialogBuilder
import dialog.createIconDialog
import dialog.createViewDialog
import dialog.setPositiveButtonConfirm
import dialog.setPositiveButtonText
import app.dialog2.Debouncer
import app.dialog2.DialogWrapper
import progress.ProgressHandle
import extensions.resolveText
import app.resources.AppResourceIds
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.arch.CommonEvent
import com.rensabex.talsania.arch.CommonState
import com.rensabex.talsania.arch.ErrorState
import com.rensabex.talsania.arch.ErrorText
import com.rensabex.talsania.arch.LoadingState
import kotlinx.coroutines.launch

/**
 * Turns CommonState updates and view-model events into dialogs and keeps at most one progress
 * handle alive. All Android access goes through the Host.
 */
class CommonStateDelegate(
    private val provider: Host,
) {

    companion object Factory {

        fun forActivity(activity: BaseActivity): CommonStateDelegate =
            CommonStateDelegate(ActivityStateDelegate(activity))

        fun forFragment(fragment: BaseFragment): CommonStateDelegate =
            CommonStateDelegate(FragmentStateDelegate(fragment))
    }
    /**
     * Progress handle from the host for the current blocking load. It is null when nothing is
     * pending.
     */
    private var disposable: ProgressHandle? = null
    /**
     * The last dialog accepted by prepareDialog. It is used only to refuse a second dialog while
     * this one is still showing.
     */
    private var alertDialog: AlertDialog? = null

    val dialogHost: DialogController = object : DialogController {
        override val context: Context
            get() = provider.getContext()

        // Returns null without showing the dialog when the tracked one is still visible, so
        // callers must expect their dialog to be dropped.
        override fun prepareDialog(dialog: AlertDialog): AlertDialog? {

            // Ensure we don't show two dialogs simultaneously
            return if (alertDialog == null || alertDialog?.isShowing == false) {
                alertDialog = dialog
                dialog.show()
                dialog
            } else {
                null
            }
        }

        // Shows the dialog even over another one and does not record it in alertDialog, so
        // prepareDialog never waits on it.
        override fun prepareDialogForced(dialog: AlertDialog): AlertDialog {
            dialog.show()
            return dialog
        }
    }

    /**
     * Each call launches another collector, so call this once per owner. Collection stops below
     * STARTED and restarts on the next start. If the view model is null at that point, nothing is
     * collected until the next restart.
     */
    fun collectEvents(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                provider.getViewModel()
                    ?.getMappedAccountExceptions()
                    ?.collect { exception ->
                        when (exception) {
                            CommonEvent.RetryRequired -> {
                                val builder =
                                    createDialogBuilder(dialogHost).L(AppResourceIds.retryRequiredTitle)
                                        .D(AppResourceIds.retryRequiredMessage)
                                // Both the required and the notice dialog end in onRetryRequested;
                                // only the texts and button differ.
                                builder.n(AppResourceIds.retryButton) { _, _ -> provider.onRetryRequested() }
                                    .d(false).t()
                            }
                            CommonEvent.RetryNotice -> {
                                val builder =
                                    createDialogBuilder(dialogHost).L(AppResourceIds.retryNoticeTitle)
                                        .D(AppResourceIds.retryNoticeMessage)
                                builder.n(AppResourceIds.okButton) { _, _ -> provider.onRetryRequested() }
                                    .d(false).t()
                            }
                        }
                    }
            }
        }
    }

    /**
     * Gives the delegate access to the Context, ViewModel, permission requests, and
     * other Android-specific operations.
     */
    interface Host {
        fun getViewModel(): BaseViewModel?
        fun onErrorAcknowledged()
        fun getContext(): Context
        fun onRetryRequested()
        fun openSettings()
        fun onRationaleAccepted()
        fun hasPermissions(value: Array<String>): Boolean
        fun requestPermissions(value: Array<String>)
        fun startJob(debouncer: Debouncer): ProgressHandle?
    }

    /**
     * Loading is applied before errors. A NotBlocking state resets the view model first, but the
     * error dialog still uses the errorState passed in here.
     */
    fun handleCommonState(commonState: CommonState) {

        handleEvent(commonState.loadingState)
        handleUiState(commonState.errorState)
    }

    private fun handleUiState(uiState: ErrorState) {
        when (uiState) {
            is ErrorState.TextError -> {
                showTextMessage(uiState.text)
            }
            ErrorState.NoError -> {
            }
            is ErrorState.BluetoothDisabled -> {
                showInfoDialog()
            }
            is ErrorState.BluetoothPermissionDenied -> {
                showBluetoothRequiredDialog()
            }
            is ErrorState.LocationPermissionDenied -> {
                showLocationRequiredDialog()
            }
            ErrorState.NetworkRefreshRequired -> {
                showTitledDialog()
            }
        }
    }

    private fun handleEvent(loadingState: LoadingState) = with(loadingState) {
        when (this) {
            is LoadingState.Blocking -> {
                showProgressDialog(message, delayToShow, minShowDuration)
            }
            LoadingState.NotBlocking -> {
                // Dismisses any progress dialog and clears the handle before the view model is
                // reset.
                cancelPendingRequest()
                provider.getViewModel()?.resetState()
            }
        }
    }

    fun showTextMessage(text: ErrorText) {
        // Dismissing resets the view-model state.
        createDialogBuilder(dialogHost).E(text.resolveText(provider.getContext()))
            .n(AppResourceIds.dismissButton) { _, _ ->
                provider.getViewModel()?.resetState()
            }
            .d(false)
            .t()
    }

    fun showProgressDialog(message: String, delayToShow: Long, minShowDuration: Long) {
        // Dismisses the previous handle first so two progress dialogs never overlap.
        disposable?.dismiss()
        val dialog = createViewDialog(dialogHost, message).a()
        // This local name shadows the field. The field is set only from the result of startJob
        // below.
        val disposable = DialogWrapper(dialog)
        val debounce = Debouncer(disposable, minShowDuration, delayToShow)
        // startJob may return null. In that case show is skipped and the field stays null.
        this.disposable = provider.startJob(debounce)
        this.disposable?.show()
    }

    private fun showTitledDialog() {
        createIconDialog(dialogHost).D(AppResourceIds.refreshRequiredMessage)
            .L(AppResourceIds.refreshRequiredTitle)
            .setPositiveButtonText(provider.getContext().getString(AppResourceIds.dismissButton)).t()
    }

    private fun showInfoDialog() {
        val dialog = createDialogBuilder(dialogHost).D(AppResourceIds.bluetoothDisabledMessage)
            .setPositiveButtonConfirm(
                positiveTextId = AppResourceIds.okButton,
            )
            .l { provider.onErrorAcknowledged() }
        dialog.t()
    }

    private fun showBluetoothRequiredDialog() {
        createDialogBuilder(dialogHost).E(
            provider.getContext().getString(
                AppResourceIds.bluetoothPermissionMessage,
                provider.getContext().getString(AppResourceIds.appName),
            ),
        )
            .setPositiveButtonConfirm(AppResourceIds.okButton).l {
                provider.requestPermissions(PermissionGroupRequiredForAccessingBluetooth.BluetoothGroup.permissionStrings)
            }
            .t()
    }

    private fun showLocationRequiredDialog() {
        val dialog =
            createDialogBuilder(dialogHost).E(
                provider.getContext().getString(
                    AppResourceIds.locationPermissionMessage,
                    provider.getContext().getString(AppResourceIds.appName),
                ),
            ).setPositiveButtonConfirm(
                AppResourceIds.okButton,
            ).l {
                provider.requestPermissions(PermissionGroupRequiredForAccessingBluetooth.Location.permissionStrings)
            }
        dialog.t()
    }

    fun showContinueDialog(continueAction: () -> Unit) {
        val dialog =
            createDialogBuilder(dialogHost)
                .L(AppResourceIds.continueTitle)
                .E(
                    dialogHost.context.getString(
                        AppResourceIds.continueMessage,
                        dialogHost.context.getString(AppResourceIds.appName),
                    ),
                )
                .n(AppResourceIds.okButton) { _, _ ->
                    continueAction()
                }
                .d(false)
        dialog.t()
    }

    fun showPositiveSkipDialog(positiveAction: () -> Unit, skipAction: () -> Unit) {
        createDialogBuilder(dialogHost)
            .L(AppResourceIds.positiveSkipTitle)
            .D(AppResourceIds.positiveSkipMessage)
            .n(AppResourceIds.okButton) { _, _ -> positiveAction() }
            .k(AppResourceIds.skipButton) { _, _ -> skipAction() }
            .d(false)
            .t()
    }

    private fun showPermissionRationale(title: String, message: String) {
        createDialogBuilder(dialogHost)
            .r(title)
            .E(message)
            .n(AppResourceIds.rationaleAcceptButton) { _, _ ->
                provider.onRationaleAccepted()
            }
            .k(AppResourceIds.openSettingsButton) { _, _ ->
                provider.openSettings()
            }
            .d(false)
            .t()
    }

    /**
     * Clearing the field makes later calls do nothing until a new progress dialog is started.
     */
    fun cancelPendingRequest() {
        disposable?.dismiss()
        disposable = null
    }

    fun onPermissionResult(granted: Boolean) {
        // A denied result does nothing here.
        if (granted) {
            provider.getViewModel()?.initializeIfNeeded()
        }
    }

    fun showRationaleForRequiredPermissions() {
        val context = provider.getContext()
        // The rationale text follows the permission group chosen for the running SDK.
        when (PermissionGroupRequiredForAccessingBluetooth.findForCurrentSdk()) {
            PermissionGroupRequiredForAccessingBluetooth.BluetoothGroup -> {
                showPermissionRationale(
                    title = context.getString(AppResourceIds.bluetoothRationaleTitle),
                    message = context.getString(
                        AppResourceIds.bluetoothRationaleMessage,
                        context.getString(AppResourceIds.appName),
                    ),
                )
            }
            PermissionGroupRequiredForAccessingBluetooth.Location -> {
                showPermissionRationale(
                    title = context.getString(AppResourceIds.locationRationaleTitle),
                    message = context.getString(
                        AppResourceIds.locationRationaleMessage,
                        context.getString(AppResourceIds.appName),
                    ),
                )
            }
        }
    }

    fun refreshModel() {
        provider.getViewModel()?.initializeIfNeeded()
    }

    /**
     * When the permissions are missing, this opens settings; it never calls requestPermissions.
     */
    fun ensurePermissionsOrRequest() {
        val permissions =
            PermissionGroupRequiredForAccessingBluetooth.findForCurrentSdk()
        if (provider.hasPermissions(permissions.permissionStrings)) {
            provider.getViewModel()?.initializeIfNeeded()
        } else {
            provider.openSettings()
        }
    }
}
