/*
 * Renders one light's details screen. onState fills the header, image and detail rows from parts
 * of the state. onEvent turns one-shot view model events into confirmation dialogs, navigation, an
 * activity launch or a pop of the back stack. Toolbar items and dialog buttons report back to the
 * injected viewModel. onViewCreated hosts a Compose check-firmware block bound to the light
 * sub-state and inflates the toolbar menu, which applyLightDetails later looks items up in.
 */
package com.rensabex.talsania.ui.light.details

import address.box
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.compose.runtime.remember
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.databinding.FragmentLightDetailsBinding
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ext.popBackOrHideKeyboard
import com.rensabex.talsania.ext.viewSubStateFlow
import com.rensabex.talsania.ui.bottomsheet.ListBottomSheetDialog
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ui.views.setBtnDetailsContentDescription
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import com.rensabex.talsania.ui.configuration.ConfigurationArgs
import com.rensabex.talsania.ui.light.update.FirmwareUpdateActivityArgs
import com.rensabex.talsania.ui.models.DeviceSyncState
import com.rensabex.talsania.ui.shared.compose.ext.renderNotNull
import com.rensabex.talsania.ui.shared.compose.theming.McTheme
import dialog.setNegativeButtonCancel
import dialog.setNegativeButtonDismiss
import javax.inject.Inject
import app.model2.Light2
import app.navigation.FirmwareUpdateNavigator
import app.resources.AppResourceIds
import app.resources.BaseResourceIds
import app.resources.ColorResourceIds
import app.resources.DimenIds
import app.resources.ViewIds
import state.LightDetailsState

/**
 * Wires LightDetailsViewModel state and events into the fragment_light_details layout; both
 * injected fields are lateinit, so reading either before injection throws
 * UninitializedPropertyAccessException.
 */
class LightDetailsFragment :
    BaseFragment<LightDetailsState, LightDetailsEvent>(BaseResourceIds.fragmentLightDetails) {

    /**
     * Handed to the base class through provideViewModel and called directly by every menu, dialog
     * and Compose callback below.
     */
    @Inject
    lateinit var viewModel: LightDetailsViewModel

    override fun provideViewModel(): BaseViewModel = viewModel

    /**
     * Its lightAddress is boxed and passed both to the configuration destination and to the
     * firmware update activity.
     */
    @Inject
    lateinit var args: LightDetailsViewModel.Args

    private val binding by createViewBindingWithDefaults(FragmentLightDetailsBinding::bind)

    @DrawableRes
    private fun getLightIconRes(type: LightType) = when (type) {
        LightType.GU_10 -> DimenIds.iconGu10
        LightType.LINEAR_WIRELESS_DRIVER -> DimenIds.iconLinearWirelessDriver
        LightType.MC_ENGINE -> DimenIds.iconMcEngine
        LightType.MINI_DRIVER -> DimenIds.iconWirelessDriver
        LightType.PAR_30 -> DimenIds.iconPar30
        LightType.SNS_410 -> DimenIds.iconSns410
        LightType.SNH_210 -> DimenIds.iconSnh210
        LightType.SNS_210 -> DimenIds.iconSns210
        LightType.T_LED -> DimenIds.iconTLed
        LightType.TW_WIRELESS_DRIVER -> DimenIds.iconTwWirelessDriver
        LightType.TRACK_WIRELESS_DRIVER -> DimenIds.iconTrackWirelessDriver
        LightType.WIRELESS_DRIVER -> DimenIds.iconWirelessDriver
    }

    /**
     * Fills the header and the MAC, Zigbee and UUID rows, then sets the sync notice and the edit
     * item's visibility from syncState.
     */
    private fun applyLightDetails(binding: FragmentLightDetailsBinding, light: Light2) {
        binding.titleText.text = light.name
        // getLightIconRes never yields null, and the let block ends in an assignment, so the run
        // branch hides the image only when light.type is null.
        light.type?.let { getLightIconRes(it) }?.let {
            binding.imgLight.setImageResource(it)
            binding.imgLight.isVisible = true
        } ?: run { binding.imgLight.isVisible = false }

        binding.detailsPrimary.setValue(light.macAddress.asText())

        binding.detailsSenary.run {
            // With no Zigbee MAC the row gets an empty value and is removed from layout with GONE.
            setValue(light.zigbeeMacAddress?.asText() ?: "")
            visibility = light.zigbeeMacAddress?.let { View.VISIBLE } ?: View.GONE
        }
        // A null uuid hides the row, so the text set on the next line is never shown in that case.
        binding.detailsQuinary.visibility = light.uuid?.let { View.VISIBLE } ?: View.GONE
        binding.detailsQuinary.setValue(light.uuid.toString())

        // Each branch sets both the notice and the edit item, so a state change never leaves a
        // stale combination; only CONTRIBUTOR_ONLY hides edit. findItem needs actionEdit in the
        // menu inflated by setupToolbar.
        when (light.syncState) {
            DeviceSyncState.SYNCED -> {
                binding.syncNoticeContainer.isVisible = false
                binding.toolbar.menu.findItem(ViewIds.actionEdit).isVisible = true
            }
            DeviceSyncState.CONTRIBUTOR_ONLY -> {
                binding.syncNoticeContainer.isVisible = true
                binding.subtitleText.text = getString(AppResourceIds.syncNoticeContributorOnly)
                binding.toolbar.menu.findItem(ViewIds.actionEdit).isVisible = false
            }
            DeviceSyncState.LOCAL -> {
                binding.syncNoticeContainer.isVisible = true
                binding.subtitleText.text = getString(AppResourceIds.syncNoticeLocal)
                binding.toolbar.menu.findItem(ViewIds.actionEdit).isVisible = true
            }
        }
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar
        // Must run before any state is applied, because applyLightDetails looks up actionEdit in
        // this menu.
        toolbar.inflateMenu(ColorResourceIds.lightDetailsMenu)
        setBackButton(toolbar)

        // Returning true marks the click as handled; any other item returns false so it falls
        // through to default handling.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                ViewIds.actionEdit -> {
                    viewModel.onEditClicked()
                    true
                }
                ViewIds.actionMore -> {
                    // the dialog is dismissed from its own item callback
                    lateinit var dialog: BottomSheetDialog
                    // The dialog is declared lateinit so the adapter lambda can capture it before
                    // assignment; the lambda only runs after show(), by which time it is set.
                    dialog = ListBottomSheetDialog(requireContext(), listOf(LightDetailsAction.Dismiss), LightDetailsAdapter {
                        dialog.dismiss()
                        // The list holds only Dismiss; picking it closes the sheet first and then
                        // asks the view model to start removal.
                        if (it == LightDetailsAction.Dismiss) viewModel.onRemoveAction()
                    })
                    dialog.show()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Shown for Cancel events; the positive button calls onUnableToReachLightsTryAgainClicked, and
     * the negative one only closes the dialog.
     */
    private fun showDeleteDialog() {
        commonStateBinding
            .setTitle(AppResourceIds.deleteDialogTitle)
            .setMessage(AppResourceIds.deleteDialogMessage)
            .setPositiveButton(AppResourceIds.confirmAction) { _, _ ->
                viewModel.onUnableToReachLightsTryAgainClicked()
            }.setNegativeButtonDismiss(AppResourceIds.dismissAction)
            .show()
    }

    /**
     * Expression body, so the function returns whatever show() returns; confirming calls
     * onRemoveFallbackClicked.
     */
    private fun showResetDialog() = commonStateBinding
        .setTitle(AppResourceIds.resetDialogTitle)
        .setMessage(AppResourceIds.resetDialogMessage)
        .setPositiveButton(AppResourceIds.confirmAction) { _, _ ->
            viewModel.onRemoveFallbackClicked()
        }.setNegativeButtonDismiss(AppResourceIds.cancelAction)
        .show()

    /**
     * Has only a negative button, so closing it sends nothing back to the view model.
     */
    private fun showErrorDialog() {
        commonStateFlowOrNull
            .setTitle(AppResourceIds.errorDialogTitle)
            .setMessage(AppResourceIds.errorDialogMessage)
            .setNegativeButtonCancel(AppResourceIds.dismissAction)
            .show()
    }

    /**
     * Confirming with the restart label calls onRemoveLocalClicked.
     */
    private fun showRestartDialog() {
        commonStateFlow
            .setTitle(AppResourceIds.restartDialogTitle)
            .setMessage(AppResourceIds.restartDialogMessage)
            .setPositiveButton(AppResourceIds.restartAction) { _, _ ->
                viewModel.onRemoveLocalClicked()
            }.setNegativeButtonDismiss(AppResourceIds.cancelAction)
            .show()
    }

    /**
     * The positive click is posted to the view's message queue, so onRetryClicked runs after the
     * click handling returns; if the view is already gone, view is null and nothing is posted.
     */
    private fun showCheckFirmwareDialog() {
        commonStateBinding
            .setTitle(AppResourceIds.restartDialogTitle)
            .setMessage(AppResourceIds.restartDialogMessage)
            .setPositiveButton(AppResourceIds.checkFirmwareAction) { _, _ ->
                view?.post { viewModel.onRetryClicked() }
            }.setNegativeButtonDismiss(AppResourceIds.cancelAction)
            .show()
    }

    /**
     * OpenConfiguration and Submit both take the address from args; Dismiss and Close both pop, and only
     * Dismiss sets an activity result first.
     */
    override fun onEvent(event: LightDetailsEvent) {
        when (event) {
            is LightDetailsEvent.OpenConfiguration -> {
                navigateSafely(
                    LightDetailsDirections.toConfiguration(
                        ConfigurationArgs(
                            lightAddress = args.lightAddress.box()
                        )
                    )
                )
            }
            LightDetailsEvent.Back -> showErrorDialog()
            is LightDetailsEvent.Cancel -> showDeleteDialog()
            is LightDetailsEvent.Confirm -> showCheckFirmwareDialog()
            is LightDetailsEvent.Dismiss -> {
                // The hosting activity's result is set to RESULT_OK before popping, unlike Close,
                // which only pops.
                requireActivity().setResult(Activity.RESULT_OK)
                popBackOrHideKeyboard()
            }
            is LightDetailsEvent.Close -> popBackOrHideKeyboard()
            is LightDetailsEvent.Refresh -> showResetDialog()
            is LightDetailsEvent.Retry -> showRestartDialog()
            is LightDetailsEvent.RemoveNotice -> {
                // Both Boolean values are covered, so message always gets a string resource.
                val message = when (event.showDevicePoweredOnWarning) {
                    true -> AppResourceIds.removeNoticePoweredOn
                    false -> AppResourceIds.removeNoticePoweredOff
                }
                // Confirming calls onRemoveRegularClicked; the wording depends on whether the
                // device was reported as powered on.
                commonStateBinding
                    .setTitle(AppResourceIds.removeNoticeTitle)
                    .setMessage(message)
                    .setPositiveButton(AppResourceIds.removeAction) { _, _ ->
                        viewModel.onRemoveRegularClicked()
                    }.setNegativeButtonDismiss(AppResourceIds.cancelAction)
                    .show()
            }
            LightDetailsEvent.Submit -> {
                // Firmware update opens as a separate activity through the navigator rather than
                // through the fragment's navigation graph.
                FirmwareUpdateNavigator.launch(
                    requireContext(), FirmwareUpdateActivityArgs(
                        lightAddress = args.lightAddress.box()
                    )
                )
            }
        }
    }

    override fun onState(state: LightDetailsState) {
        with(binding) {
            // Inside with(binding), this is the binding, so the light is rendered by
            // applyLightDetails.
            state.light.doWith { applyLightDetails(this, it) }

            // This uses doWithNullable, so a null name reaches the block, which hides the row.
            state.deviceName.doWithNullable {
                detailsSecondary.run {
                    // A null name becomes an empty value with the row GONE; any non-null name,
                    // even an empty one, shows the row.
                    setValue(it ?: "")
                    visibility = it?.let { View.VISIBLE } ?: View.GONE
                }
            }
            state.firmware.doWith {
                detailsTertiary.run {
                    // An empty firmware version hides the row, but its value, action and descriptions
                    // are still set.
                    visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                    setValue(it)
                    // The click action is rebound each time a firmware value is handled, and
                    // always calls onFirmwareUpdateClicked.
                    setAction {
                        viewModel.onFirmwareUpdateClicked()
                    }
                    setContentDescription(
                        getString(
                            AppResourceIds.projectContentDescription,
                            it
                        )
                    )
                    setBtnDetailsContentDescription(getString(AppResourceIds.projectButtonContentDescription))
                }
            }
            state.roomName.doWith {
                detailsQuaternary.run {
                    // This row is only ever made VISIBLE here, so once a room has been shown it
                    // stays visible.
                    visibility = View.VISIBLE
                    setValue(it.name)
                    setContentDescription(getString(AppResourceIds.roomContentDescription, it.name))
                }
            }
            state.subproject.doWith {
                detailsSeptenary.run {
                    // Like the room row, the subproject row is never hidden again by this code.
                    visibility = View.VISIBLE
                    setValue(it.name.toString())
                    setContentDescription(getString(AppResourceIds.subprojectContentDescription, it.name))
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the fragment starts, including after returning from another activity, so
        // details can refresh after a firmware update or configuration change.
        viewModel.reloadIfLoaded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The Compose block renders only once the light sub-state is non-null. remember is keyed
        // on viewModel and macAddress, so the callback is rebuilt only when either changes, not on
        // every recomposition.
        binding.checkFirmwareLayout.renderNotNull(viewSubStateFlow(viewModel, LightDetailsState::light)) { light ->
            val onCheckFirmwareAction = remember(viewModel, light.macAddress) {
                { viewModel.onCheckFirmware(light.macAddress) }
            }
            McTheme.Default {
                CheckFirmwareLayout(onCheckFirmwareAction)
            }
        }

        // Called after super.onViewCreated so the binding's toolbar exists when the menu is
        // inflated and the listeners are attached.
        setupToolbar()
    }
}
