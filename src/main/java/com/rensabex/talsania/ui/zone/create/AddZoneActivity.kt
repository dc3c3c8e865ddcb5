/*
 * Hosts the add-zone flow and turns each ZoneCreateEvent from the shared view model into a screen
 * action: navigating to the lights destination, showing a duplicate-name message, asking for
 * confirmation, or returning the new zone id to the caller as an activity result.
 */
package com.rensabex.talsania.ui.zone.create

import android.os.Bundle
import app.binding.FragmentMainBinding
import app.model3.DeviceId
import app.navigation.ZoneNavigator
import app.resources.AppResourceIds
import app.resources.AttrIds
import app.resources.ViewIds
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ext.findNavController
import com.rensabex.talsania.ext.hideKeyboard
import com.rensabex.talsania.ui.common.BaseActivity
import com.rensabex.talsania.utils.createNavOptions
import com.rensabex.talsania.utils.withForwardTransition
import kotlin.LazyThreadSafetyMode

class AddZoneActivity : BaseActivity() {
    /**
     * Inflated on first access without locking; onCreate reads it first through setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentMainBinding.inflate(layoutInflater) }

    /**
     * Must be assigned before provideViewModel is called, or reading this lateinit property
     * throws.
     */
    lateinit var viewModel: AddZoneSharedViewModel

    /**
     * A non-null id gives RESULT_OK with a result intent holding the id's value; null gives
     * RESULT_CANCELED with no intent.
     */
    private fun finishWithResult(zoneId: DeviceId?) {
        hideKeyboard(this)
        // set the result intent to return where we came from
        val resultCode = if (zoneId != null) RESULT_OK else RESULT_CANCELED
        val resultIntent = zoneId?.let { ZoneNavigator.createResultIntent(it.value) }
        setResult(resultCode, resultIntent)
        // exit
        closeScreen()
    }

    /**
     * Every event delivered here must be a ZoneCreateEvent, since the cast throws on any other
     * type.
     */
    override fun onEvent(event: Any) = handleEvent(event as ZoneCreateEvent)

    override fun provideViewModel(): BaseViewModel = viewModel

    /**
     * Both confirmation dialogs are non-cancelable, so their positive button is the only exit; it
     * calls finishWithZone, whose ZoneCreated event comes back here and ends the screen with
     * RESULT_OK.
     */
    fun handleEvent(event: ZoneCreateEvent) {
        when (event) {
            is ZoneCreateEvent.ZoneCreated -> finishWithResult(event.zoneId)

            is ZoneCreateEvent.NavigateToLights -> binding.zoneAddNavigationHost.let {
                findNavController(
                    this,
                    it
                )
                    .navigate(
                        ViewIds.lightsDestination,
                        null,
                        withForwardTransition(createNavOptions())
                    )
            }
            is ZoneCreateEvent.DuplicateName ->
                showMessage(getString(AppResourceIds.zoneNameDuplicateMessage))

            is ZoneCreateEvent.ConfirmCreateZone ->
                dialogBuilder.setCancelable(false)
                    .setTitle(AppResourceIds.zonePartialCreationTitle)
                    .setMessage(AppResourceIds.zonePartialCreationMessage)
                    .setPositiveButton(AppResourceIds.zonePartialCreationConfirm) { _, _ ->
                        viewModel.finishWithZone(event.zoneId)
                    }.show()

            is ZoneCreateEvent.ConfirmReuseZone ->
                iconDialogBuilder.setCancelable(false)
                    .setTitle(AppResourceIds.networkRefreshRequiredTitle)
                    .setMessage(AppResourceIds.networkRefreshRequiredMessage)
                    .setPositiveButton(AppResourceIds.networkRefreshRequiredConfirm) { _, _ ->
                        viewModel.finishWithZone(event.zoneId)
                    }.show()
        }
    }

    override fun finish() {
        super.finish()
        // Applied after super.finish so the closing transition uses this exit pair, matching the
        // enter pair set in onCreate.
        overridePendingTransition(AttrIds.holdAnimation, AttrIds.closeExitAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        overridePendingTransition(AttrIds.openEnterAnimation, AttrIds.holdAnimation)
    }
}
