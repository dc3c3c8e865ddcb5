/*
 * Gives fragments the activity base's behaviour, typed by State and Event. States flow through
 * onState, handleState and renderState, and events through onEvent and handleEvent, so a screen
 * overrides whichever level it needs. Permission, app-settings and Bluetooth results, common state
 * and text messages all go to a lazily created CommonStateDelegate. Its dialog host also backs the
 * dialog-builder getters and their aliases. Toolbar helpers attach back or close navigation that
 * pops the back stack.
 */
package com.rensabex.talsania.ui.common

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.rensabex.talsania.R
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.arch.CommonState
import com.rensabex.talsania.arch.ErrorText
import com.rensabex.talsania.ext.observeInFragment
import com.rensabex.talsania.ext.observeInFragmentGuarded
import com.rensabex.talsania.ext.popBackOrHideKeyboard
import app.activity.contracts.BluetoothEnableContract
import app.activity.contracts.DeviceSettingsContract
import app.dialog.ControllerDialogBuilder
import dialog.createControllerDialog
import dialog.createControllerWarningDialog
import dialog.createIconDialog
import dialog.createWarningDialog
import injection.InjectingFragment
import app.navigation.LoginNavigator
import app.observe.ViewStateListener

abstract class BaseFragment<State, Event> :

    InjectingFragment,

    ViewStateListener {

    constructor() : super()

    constructor(layoutId: Int) : super(layoutId)

    /**
     * The launchers are registered while the fragment is constructed, as the Activity Result API
     * requires registration before the fragment is created.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { onPermissionsResult(it) }

    val appSettingsLauncher = registerForActivityResult(DeviceSettingsContract()) {
        onAppSettingsResult()
    }

    val bluetoothEnableLauncher = registerForActivityResult(BluetoothEnableContract()) {
        onBluetoothEnableResult(it)
    }

    /**
     * This is protected rather than private, so subclasses can reach the delegate directly.
     */
    protected val commonStateDelegate: CommonStateDelegate by lazy { CommonStateDelegate.createForFragment(this) }
    /**
     * Each getter calls its factory on every read. commonStateBinding gives the icon dialog,
     * warningDialogBuilder the warning dialog, commonStateFlow the controller warning dialog and
     * commonStateFlowOrNull the controller dialog.
     */
    val commonStateBinding get() = createIconDialog(commonStateDelegate.dialogHost)
    val warningDialogBuilder get() = createWarningDialog(commonStateDelegate.dialogHost)
    val commonStateFlow get() = createControllerWarningDialog(commonStateDelegate.dialogHost)
    val commonStateFlowOrNull get() = createControllerDialog(commonStateDelegate.dialogHost)

    /**
     * The dialog builders, for screens that call them as functions.
     */
    @JvmName("commonStateFlowOrNullOf")
    fun getCommonStateFlowOrNull() = commonStateFlowOrNull

    /**
     * dialogBuilder, createDialogBuilder and alertDialogBuilder all return the controller dialog,
     * while warningAlertDialogBuilder returns the controller warning dialog.
     */
    fun dialogBuilder() = commonStateFlowOrNull

    fun createDialogBuilder() = commonStateFlowOrNull

    fun alertDialogBuilder() = commonStateFlowOrNull

    fun warningAlertDialogBuilder() = commonStateFlow

    @JvmName("commonStateBindingOf")
    fun getCommonStateBinding() = commonStateBinding

    /**
     * By default this delegates to getViewModel, so a screen may override either name. If both
     * return null, all view-model wiring is skipped.
     */
    open fun provideViewModel(): BaseViewModel? = getViewModel()

    /**
     * The name some screens hand their view model over under.
     */
    open fun getViewModel(): BaseViewModel? = null

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning to the screen calls the view model's onStart
        // again. The activity base calls it only once, in onCreate.
        provideViewModel()?.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset the common state held by the current view model state
        provideViewModel()?.stateLiveData?.value?.resetCommonStateIfNeeded()

        // Observers are attached once per created view, after the reset above. Delegate events are
        // collected on viewLifecycleOwner, so that collection ends with the view rather than with
        // the fragment.
        provideViewModel()?.stateLiveData?.observeInFragmentGuarded(this) { onState(it as State) }
        provideViewModel()?.eventLiveData?.observeInFragment(this) { onEvent(it as Event) }
        commonStateDelegate.collectEvents(viewLifecycleOwner)
    }

    open fun onEvent(event: Event) {
        handleEvent(event)
    }

    open fun onState(state: State) {
        handleState(state)
    }

    /**
     * The names the other screens take the state and the events under.
     */
    open fun handleEvent(event: Event) {}

    /**
     * By default this forwards to renderState, so an override of handleState bypasses renderState
     * unless it calls super.
     */
    open fun handleState(state: State) = renderState(state)

    open fun renderState(state: State) {}

    open fun navigateToLogin() {
        // requireContext throws IllegalStateException when the fragment is not attached.
        LoginNavigator.launch(requireContext())
    }

    fun popBackStack() {
        popBackOrHideKeyboard()
    }

    /**
     * The back and close helpers differ only in the content description they set, and both default
     * to popBackStack.
     */
    fun Toolbar.setBackButton() {
        setToolbarBackAction { popBackStack() }
    }

    fun Toolbar.setToolbarBackAction(onBackPressed: () -> Unit) {
        setNavigationOnClickListener { onBackPressed() }
        setNavigationContentDescription(getString(R.string.back_button_cd))
    }

    /**
     * The same, for the screens that hand the toolbar over as an argument.
     */
    @JvmName("setBackButtonOf")
    fun setBackButton(toolbar: Toolbar) = toolbar.setBackButton()

    fun setupToolbar(toolbar: Toolbar) = toolbar.setBackButton()

    @JvmName("setToolbarBackActionOf")
    fun setToolbarBackAction(toolbar: Toolbar, onBackPressed: () -> Unit) = toolbar.setToolbarBackAction(onBackPressed)

    fun setupToolbarNavigation(toolbar: Toolbar, onBackPressed: () -> Unit) = toolbar.setToolbarBackAction(onBackPressed)

    @JvmName("setCloseButtonOf")
    fun setCloseButton(toolbar: Toolbar) = toolbar.setCloseButton()

    @JvmName("setToolbarCloseActionOf")
    fun setToolbarCloseAction(toolbar: Toolbar, onClosePressed: () -> Unit) = toolbar.setToolbarCloseAction(onClosePressed)

    fun Toolbar.setCloseButton() {
        setToolbarCloseAction { popBackStack() }
    }

    fun Toolbar.setToolbarCloseAction(onClosePressed: () -> Unit) {
        setNavigationOnClickListener { onClosePressed() }
        setNavigationContentDescription(getString(R.string.close_button_cd))
    }

    open fun showMessage(message: String) {
        commonStateDelegate.showTextMessage(ErrorText.LiteralText(message))
    }

    fun AlertDialog.Builder.createDialogBuilder(): AlertDialog {
        // A ControllerDialogBuilder is built through buildWithController; any other builder falls
        // back to the plain create().
        return (this as? ControllerDialogBuilder)?.buildWithController() ?: create()
    }

    /**
     * Shows a dialog the screen has built from one of the builders above.
     */
    fun showDialog(builder: AlertDialog.Builder) {
        builder.createDialogBuilder().show()
    }

    override fun onCommonState(commonState: CommonState) {
        commonStateDelegate.handleCommonState(commonState)
    }

    private fun onPermissionsResult(map: Map<String, Boolean>) {
        // As in the activity base, an empty map counts as all granted. For example, {camera=true,
        // location=false} shows the rationale instead.
        if (map.values.all { it }) {
            commonStateDelegate.refreshModel()
        } else {
            commonStateDelegate.showRationaleForRequiredPermissions()
        }
    }

    private fun onAppSettingsResult() {
        commonStateDelegate.ensurePermissionsOrRequest()
    }

    private fun onBluetoothEnableResult(enabled: Boolean) {
        commonStateDelegate.onBluetoothEnableResult(enabled)
    }


}
