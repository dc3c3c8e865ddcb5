/*
 * Turns a screen's CommonState into dialogs and a progress indicator, and sends the user's answers
 * back through a Host that the activity or fragment supplies. handleCommonState splits the state:
 * the loading part shows or cancels a debounced progress dialog, and the error part picks one
 * dialog for each ErrorState. All dialogs are built against dialogHost, whose prepareDialog
 * refuses a new dialog while the last one it accepted is still showing. collectEvents must be
 * called with a lifecycle owner so that account exceptions from the ViewModel become login dialogs
 * while the owner is at least STARTED. The only mutable state is the progress handle and the last
 * tracked dialog.
 */
package com.rensabex.talsania.ui.common

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.DialogController
import dialog.createDialogBuilder
import dialog.createIconDialog
import dialog.createViewDialog
import dialog.setPositiveButtonConfirm
import dialog.setPositiveButtonText
import app.dialog2.Debouncer
import app.dialog2.DialogWrapper
import app.dialog2.DialogController as ProgressHandle
import app.extensions2.TextResolverKt
import app.resources.AppResourceIds
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.arch.ArchVariant
import com.rensabex.talsania.arch.CommonState
import com.rensabex.talsania.arch.ErrorState
import com.rensabex.talsania.arch.ErrorText
import com.rensabex.talsania.arch.LoadingState
import kotlinx.coroutines.launch
import kotlin.time.Duration

class CommonStateDelegate(
    private val provider: Host,
) {

    companion object Factory {

        /**
         * Wraps the activity in an ActivityStateDelegate, which becomes the Host.
         */
        fun create(activity: BaseActivity): CommonStateDelegate =
            CommonStateDelegate(ActivityStateDelegate(activity))

        /**
         * Same as create, but the Host is a FragmentStateDelegate for the fragment.
         */
        fun createForFragment(fragment: BaseFragment<*, *>): CommonStateDelegate =
            CommonStateDelegate(FragmentStateDelegate(fragment))
    }
    /**
     * Handle of the progress dialog this delegate owns. It is null when none is shown or when
     * createProgressHandle returned null. showProgressDialog replaces it and cancelPendingRequest
     * clears it.
     */
    private var disposable: ProgressHandle? = null
    /**
     * Last dialog accepted by prepareDialog. It is only read to decide whether a new one may show
     * and is never reset, so after dismissal it simply reports isShowing as false.
     */
    private var alertDialog: AlertDialog? = null

    val dialogHost: DialogController = object : DialogController {
        override fun getContext(): Context =
            provider.getContext()

        override fun prepareDialog(dialog: AlertDialog): AlertDialog? {

            // Ensure we don't show two dialogs simultaneously
            return if (alertDialog == null || alertDialog?.isShowing == false) {
                // Stored before show so that a call arriving while this dialog is up sees it and
                // is refused.
                alertDialog = dialog
                dialog.show()
                dialog
            } else {
                // The dialog is neither stored nor shown.
                null
            }
        }

        // Shows the dialog even if another is on screen and leaves alertDialog untouched, so later
        // prepareDialog calls still compare against the earlier tracked dialog.
        override fun prepareDialogForced(dialog: AlertDialog): AlertDialog {
            dialog.show()
            return dialog
        }
    }

    /**
     * Each call launches its own collector. repeatOnLifecycle stops collecting below STARTED and
     * restarts on return, looking up the ViewModel again each time, so a null ViewModel collects
     * nothing until the next start.
     */
    fun collectEvents(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                provider.getViewModel()
                    ?.mappedAccountExceptions
                    ?.collect { exception ->
                        when (exception) {
                            // Used as a statement, so any other ArchVariant value is ignored.
                            ArchVariant.FirstVariant.INSTANCE -> {
                                val builder =
                                    createDialogBuilder(dialogHost).setTitle(AppResourceIds.retryRequiredTitle)
                                        .setMessage(AppResourceIds.retryRequiredMessage)
                                // Both the required and the notice dialog end in navigateToLogin;
                                // only the texts and button differ.
                                builder.setPositiveButton(AppResourceIds.retryButton) { _, _ -> provider.navigateToLogin() }
                                    .setCancelable(false).show()
                            }
                            ArchVariant.SecondVariant.INSTANCE -> {
                                val builder =
                                    createDialogBuilder(dialogHost).setTitle(AppResourceIds.retryNoticeTitle)
                                        .setMessage(AppResourceIds.retryNoticeMessage)
                                // The dialog cannot be cancelled, so pressing the button is the
                                // only way out, and it goes to login.
                                builder.setPositiveButton(AppResourceIds.okButton) { _, _ -> provider.navigateToLogin() }
                                    .setCancelable(false).show()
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
        /**
         * May return null; every caller here uses a safe call, so a missing ViewModel just skips
         * the reset or reload.
         */
        fun getViewModel(): BaseViewModel?
        fun requestBluetoothEnable()
        fun getContext(): Context
        fun navigateToLogin()
        fun closeScreen()
        fun onRationaleAccepted()
        fun hasPermissions(value: Array<String>): Boolean
        fun requestPermissions(value: Array<String>)
        /**
         * May return null, in which case showProgressDialog shows nothing.
         */
        fun createProgressHandle(debouncer: Debouncer): ProgressHandle?
    }

    /**
     * Loading is handled first, so for a NotBlocking state the progress dialog is dismissed and
     * resetState is called before the error dialog appears. The error dialog still uses the
     * errorState passed in here.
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
            // Shows nothing and leaves any dialog already on screen in place.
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

    /**
     * Blocking replaces any earlier progress dialog with a new one. NotBlocking dismisses it and
     * resets the ViewModel state.
     */
    private fun handleEvent(loadingState: LoadingState) = with(loadingState) {
        when (this) {
            is LoadingState.Blocking -> {
                showProgressDialog(message, delayToShow, minShowDuration)
            }
            LoadingState.NotBlocking -> {
                cancelPendingRequest()
                provider.getViewModel()?.resetState()
            }
        }
    }

    /**
     * The ErrorText is resolved with the host's Context. Because the dialog can't be cancelled,
     * the dismiss button, which resets the ViewModel state, is the only exit.
     */
    fun showTextMessage(text: ErrorText) {
        createDialogBuilder(dialogHost).setMessage(TextResolverKt.resolveText(text, provider.getContext()))
            .setPositiveButton(AppResourceIds.dismissButton) { _, _ ->
                provider.getViewModel()?.resetState()
            }
            .setCancelable(false)
            .show()
    }

    fun showProgressDialog(message: String?, delayToShow: Duration, minShowDuration: Duration) {
        // The old handle is dismissed before the new dialog is built. The field itself is
        // overwritten below.
        disposable?.dismiss()
        val dialog = createViewDialog(dialogHost, message).create()
        // This local name shadows the field. The field is set only from the result of createProgressHandle
        // below.
        val disposable = DialogWrapper(dialog)
        // The minimum show time is passed before the delay, in that order.
        val debounce = Debouncer(disposable, minShowDuration, delayToShow)
        // createProgressHandle may return null. In that case show is skipped and the field stays null.
        this.disposable = provider.createProgressHandle(debounce)
        this.disposable?.show()
    }

    private fun showTitledDialog() {
        // Unlike showTextMessage, nothing here resets the ViewModel state.
        createIconDialog(dialogHost).setMessage(AppResourceIds.refreshRequiredMessage)
            .setTitle(AppResourceIds.refreshRequiredTitle)
            .setPositiveButtonText(provider.getContext().getString(AppResourceIds.dismissButton)).show()
    }

    private fun showInfoDialog() {
        // The Bluetooth enable request is tied to dismissal rather than to the button, so it runs
        // however the dialog is closed.
        val dialog = createDialogBuilder(dialogHost).setMessage(AppResourceIds.bluetoothDisabledMessage)
            .setPositiveButtonConfirm(
                positiveTextId = AppResourceIds.okButton,
            )
            .setOnDismissListener { provider.requestBluetoothEnable() }
        dialog.show()
    }

    private fun showBluetoothRequiredDialog() {
        createDialogBuilder(dialogHost).setMessage(
            provider.getContext().getString(
                AppResourceIds.bluetoothPermissionMessage,
                provider.getContext().getString(AppResourceIds.appName),
            ),
        )
            .setPositiveButtonConfirm(AppResourceIds.okButton).setOnDismissListener {
                // Always requests the BluetoothGroup permissions, whatever findForCurrentSdk would
                // return on this device.
                provider.requestPermissions(PermissionGroupRequiredForAccessingBluetooth.BluetoothGroup.permissionStrings)
            }
            .show()
    }

    private fun showLocationRequiredDialog() {
        val dialog =
            createDialogBuilder(dialogHost).setMessage(
                provider.getContext().getString(
                    AppResourceIds.locationPermissionMessage,
                    provider.getContext().getString(AppResourceIds.appName),
                ),
            ).setPositiveButtonConfirm(
                AppResourceIds.okButton,
            ).setOnDismissListener {
                // Always requests the Location permission, whatever the SDK level.
                provider.requestPermissions(PermissionGroupRequiredForAccessingBluetooth.Location.permissionStrings)
            }
        dialog.show()
    }

    fun showContinueDialog(continueAction: () -> Unit) {
        // dialogHost.context is the Kotlin property form of getContext, which returns the
        // provider's Context. The dialog is not cancelable, so continueAction runs only when OK is
        // pressed.
        val dialog =
            createDialogBuilder(dialogHost)
                .setTitle(AppResourceIds.continueTitle)
                .setMessage(
                    dialogHost.context.getString(
                        AppResourceIds.continueMessage,
                        dialogHost.context.getString(AppResourceIds.appName),
                    ),
                )
                .setPositiveButton(AppResourceIds.okButton) { _, _ ->
                    continueAction()
                }
                .setCancelable(false)
        dialog.show()
    }

    fun showPositiveSkipDialog(positiveAction: () -> Unit, skipAction: () -> Unit) {
        // Not cancelable, so the user can only leave through one of the two buttons, and each runs
        // its own action.
        createDialogBuilder(dialogHost)
            .setTitle(AppResourceIds.positiveSkipTitle)
            .setMessage(AppResourceIds.positiveSkipMessage)
            .setPositiveButton(AppResourceIds.okButton) { _, _ -> positiveAction() }
            .setNegativeButton(AppResourceIds.skipButton) { _, _ -> skipAction() }
            .setCancelable(false)
            .show()
    }

    /**
     * Why the notification permission is asked for: going on runs [launch] (the request itself),
     * declining runs [onDismiss].
     */
    fun launchWithRationale(launch: () -> Unit, onDismiss: () -> Unit) {
        createDialogBuilder(dialogHost)
            .setTitle(AppResourceIds.notificationRationaleTitle)
            .setMessage(AppResourceIds.notificationRationaleMessage)
            .setPositiveButton(AppResourceIds.rationaleAcceptButton) { _, _ -> launch() }
            .setNegativeButton(AppResourceIds.skipButton) { _, _ -> onDismiss() }
            .setCancelable(false)
            .show()
    }

    /**
     * The same rationale after the request was refused for good; closing it runs [onDismiss].
     */
    fun showRationale(onDismiss: () -> Unit) {
        createDialogBuilder(dialogHost)
            .setTitle(AppResourceIds.notificationRationaleTitle)
            .setMessage(AppResourceIds.notificationRationaleMessage)
            .setPositiveButton(AppResourceIds.okButton) { _, _ -> onDismiss() }
            .setCancelable(false)
            .show()
    }

    private fun showPermissionRationale(title: String, message: String) {
        // Accepting calls onRationaleAccepted on the host; the negative button calls closeScreen.
        createDialogBuilder(dialogHost)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(AppResourceIds.rationaleAcceptButton) { _, _ ->
                provider.onRationaleAccepted()
            }
            .setNegativeButton(AppResourceIds.openSettingsButton) { _, _ ->
                provider.closeScreen()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * With no handle, this only sets the field to null again.
     */
    fun cancelPendingRequest() {
        disposable?.dismiss()
        disposable = null
    }

    fun onBluetoothEnableResult(enabled: Boolean) {
        // A refusal does nothing; only a successful enable reloads the model.
        if (enabled) {
            provider.getViewModel()?.reloadIfLoaded()
        }
    }

    fun showRationaleForRequiredPermissions() {
        val context = provider.getContext()
        // Picks the group for the running SDK. For example, SDK 31 or above gives BluetoothGroup
        // texts, and anything lower gives Location texts.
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
        provider.getViewModel()?.reloadIfLoaded()
    }

    /**
     * When the permissions are missing, this closes the screen; it never calls requestPermissions.
     */
    fun ensurePermissionsOrRequest() {
        val permissions =
            PermissionGroupRequiredForAccessingBluetooth.findForCurrentSdk()
        // The whole array goes to hasPermissions at once; how the entries are combined is up to
        // the Host.
        if (provider.hasPermissions(permissions.permissionStrings)) {
            provider.getViewModel()?.reloadIfLoaded()
        } else {
            provider.closeScreen()
        }
    }
}
