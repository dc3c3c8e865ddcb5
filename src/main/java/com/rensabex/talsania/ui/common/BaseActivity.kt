/*
 * Gives the app's activities a shared base: an optional view model's state and events are wired
 * into the overridable onState and onEvent hooks. Common state, messages and dialogs go through a
 * lazily created CommonStateDelegate. Three activity-result launchers feed permission,
 * app-settings and Bluetooth outcomes back into that same delegate. The base context is wrapped by
 * AppLocaleConfig, and each change emitted by ConfigurationManager recreates the screen.
 */
package com.rensabex.talsania.ui.common

import android.content.Context
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.rensabex.talsania.R
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.arch.CommonState
import com.rensabex.talsania.arch.ErrorText
import com.rensabex.talsania.ext.finishIfNotDone
import com.rensabex.talsania.ext.observeInActivity
import com.rensabex.talsania.ext.observeInActivityGuarded
import com.rensabex.talsania.i18n.AppLocaleConfig
import app.i18n.ConfigurationManager
import app.activity.contracts.BluetoothEnableContract
import app.activity.contracts.DeviceSettingsContract
import dialog.createControllerDialog
import dialog.createIconDialog
import injection.InjectingActivity
import javax.inject.Inject
import app.navigation.LoginNavigator
import app.observe.ViewStateListener

abstract class BaseActivity : InjectingActivity(), ViewStateListener {

    @Inject
    lateinit var configurationManager: ConfigurationManager

    /**
     * These are registered in field initializers because the Activity Result API requires
     * registration before the activity is started. A later launch delivers the granted map to
     * onPermissionsResult.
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
     * The delegate is built on first access, at the latest by the collectEvents call in onCreate.
     */
    private val commonStateDelegate: CommonStateDelegate by lazy { CommonStateDelegate.create(this) }

    /**
     * These are custom getters, so each read calls the dialog factory again with the delegate's
     * dialog host.
     */
    val iconDialogBuilder get() = createIconDialog(commonStateDelegate.dialogHost)
    val dialogBuilder get() = createControllerDialog(commonStateDelegate.dialogHost)

    /**
     * Returning null, the default, skips all view-model wiring in onCreate. onCreate calls this
     * four times, so an override is expected to return the same instance each time.
     */
    open fun provideViewModel(): BaseViewModel? = null

    /** Closes the screen (after its transition), as a flow that handed back its result closes. */
    fun closeScreen() = supportFinishAfterTransition()

    open fun onEvent(event: Any) {}
    open fun onState(state: Any) {}

    open fun navigateToLogin() {
        LoginNavigator.launch(this)
    }

    fun finishScreen() {
        finish()
    }

    fun Toolbar.setBackButton(resId: Int) {
        setToolbarBackAction { finishIfNotDone(resId) }
    }

    /** The same, for the screens that hand the toolbar over as an argument. */
    @JvmName("setBackButtonOf")
    fun setBackButton(toolbar: Toolbar, resId: Int) = toolbar.setBackButton(resId)

    fun Toolbar.setToolbarBackAction(onBackPressed: () -> Unit) {
        setNavigationOnClickListener { onBackPressed() }
        setNavigationContentDescription(getString(R.string.back_button_cd))
    }

    open fun showMessage(message: String) {
        commonStateDelegate.showTextMessage(ErrorText.LiteralText(message))
    }

    /**
     * The wrapped context goes to super so that this activity's resources resolve against the
     * locale that AppLocaleConfig applies.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppLocaleConfig.instance.wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reset the common state held by the current view model state
        provideViewModel()?.stateLiveData?.value?.resetCommonStateIfNeeded()

        // The reset above runs on the current state before any observer is attached. The observers
        // then forward states to onState and events to onEvent.
        provideViewModel()?.stateLiveData?.observeInActivityGuarded(this) { onState(it) }
        provideViewModel()?.eventLiveData?.observeInActivity(this) { onEvent(it) }
        commonStateDelegate.collectEvents(this)

        // The view model's onStart runs once per activity creation, after the observers are
        // attached.
        provideViewModel()?.onStart()
        handleLanguageChanges()
    }

    override fun onCommonState(commonState: CommonState) {
        commonStateDelegate.handleCommonState(commonState)
    }

    private fun handleLanguageChanges() {
        // The collection is tied to lifecycleScope, so it stops when the activity is destroyed.
        // Each emission calls recreate(), which builds a new instance and passes through
        // attachBaseContext again.
        lifecycleScope.launch {
            configurationManager.observeChanges().collect {
                // Recreate the activity to reflect the new language
                recreate()
            }
        }
    }

    /**
     * An empty map counts as all granted, since all on an empty collection is true. For example,
     * {camera=true, location=false} shows the rationale instead of refreshing the model.
     */
    private fun onPermissionsResult(map: Map<String, Boolean>) {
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
