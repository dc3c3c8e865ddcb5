// GroupDetailsFragment members that wait on the view model's jobs still out of the build (pages of zones,
// sensors, switches and gateways, the options sheets, dialogs and navigation of those jobs): kept out of
// the build until they come; GroupDetailsFragment.kt holds what runs.
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ext.registerForResult
import com.rensabex.talsania.ext.registerForSuccess
import com.rensabex.talsania.ui.bottomsheet.ListBottomSheetDialog
import com.rensabex.talsania.ui.configuration.ConfigurationArgs
import com.rensabex.talsania.ui.deviceadd.sensors.details.SensorDetailsActivity
import com.rensabex.talsania.ui.group.details.options.group.GroupDetailsOption
import com.rensabex.talsania.ui.group.details.options.group.GroupOptionsAdapter
import com.rensabex.talsania.ui.reportproblem.ReportProblemFlowMode
import com.rensabex.talsania.ui.zone.adapters.TestableZoneAdapter
import com.rensabex.talsania.ui.zone.adapters.ZoneLightTypeAdapter
import com.rensabex.talsania.utils.createNavOptions
import com.rensabex.talsania.utils.withBackwardTransition
import com.rensabex.talsania.utils.withForwardTransition
import conversion.toNavArg
import app.expandable.delegates.GatewayItemDelegate
import delegates.ListItemDelegateHolder
import app.expandable.delegates.SensorItemDelegate
import app.expandable.delegates.SwitchItemDelegate
import app.ui.delegates.CompoundDelegateAdapter
import dialogs.setNegativeButtonDismiss
import dialogs.setPositiveButtonText
import app.groupdetails.BannerAdapterDelegate
import lightoptions.LightOptionsAdapter
import lightoptions.MoveLightOptionDelegate
import lightoptions.RemoveLightOptionDelegate
import lightoptions.toMoveLightItems
import lightoptions.toRemoveLightItems
import listing.DelegatingListAdapter
import app.model2.Light2
import app.model2.ZoneSummary
import app.navigation.ReportProblemNavigator
import app.navigation.ZoneNavigator
import sensoroptions.SensorOptionsAdapter
import switchoptions.SwitchOptionsAdapter
import viewext.showToast
import kotlin.ranges.RangesKt


            // collapseHeader is read on every state rather than consumed, so it is applied again
            // each time a state arrives with it set.
            if (state.collapseHeader) {
                containerMotion.transitionToStart()
            }
            state.showLightsTooltip.consume { tooltipPageChangeListener.setLightsTooltipVisible(it) }
            state.showSensorsTooltip.consume { tooltipPageChangeListener.setSensorsTooltipVisible(it) }
            state.showSwitchesTooltip.consume { tooltipPageChangeListener.setSwitchesTooltipVisible(it) }
            state.showGatewaysTooltip.consume { tooltipPageChangeListener.setGatewaysTooltipVisible(it) }

            is GroupDetailsAction.Options -> handleShowOptionsEvent(event)
            is GroupDetailsAction.ShowMessage -> handleShowMessageEvent(event)
            is GroupDetailsAction.Dialog2 -> handleDialogEvent(event)
            is GroupDetailsAction.Status2 -> handleStatusEvent(event)
    private fun handleShowMessageEvent(event: GroupDetailsAction.ShowMessage) {
        when (event) {
            is GroupDetailsAction.ShowMessage.DeleteGroup -> {
                // DeleteGroup and DeleteLight show the same formatted text.
                requireContext().showToast(
                    getString(
                        R.string.emptyDescriptionGroupDetailsOverviewLights,
                        getString(R.string.blockDeviceSettings)
                    )
                )
            }
            is GroupDetailsAction.ShowMessage.DeleteLight -> {
                requireContext().showToast(
                    requireContext().getString(
                        R.string.emptyDescriptionGroupDetailsOverviewLights,
                        getString(R.string.blockDeviceSettings)
                    )
                )
            }
            is GroupDetailsAction.ShowMessage.LightSetting -> {
                requireContext().showToast(getString(R.string.msgGroupDetailsCantOpenDevice))
            }
        }
    }

            is GroupDetailsAction.Options.LightOptions -> showLightOptions(event.options)
    private fun handleStatusEvent(event: GroupDetailsAction.Status2) {
        when (event) {
            is GroupDetailsAction.Status2.ErrorStatus -> {
                // This uses the nullable context, so no toast is shown once the fragment is
                // detached.
                context?.showToast(getString(R.string.msgNFCFailure))
            }
            is GroupDetailsAction.Status2.Offline -> {
                alertDialogBuilder()
                    .setTitle(R.string.titleBluetoothTurnedOff)
                    .setMessage(R.string.msgBluetoothTurnedOff)
                    .setPositiveButtonText(R.string.labelProceed)
                    .show()
            }
            is GroupDetailsAction.Status2.LightFailed -> {
                // Shares the Bluetooth-off title with Offline; the message names the failed light.
                alertDialogBuilder()
                    .setTitle(R.string.titleBluetoothTurnedOff)
                    .setMessage(getString(R.string.msgLightFailed, event.light.name))
                    .setPositiveButtonText(R.string.labelGotIt)
                    .show()
            }
            is GroupDetailsAction.Status2.LightChanged -> {
                withChangeLightDialog(event.light)
            }
            is GroupDetailsAction.Status2.Saved -> {
                showUnsavedChangesDialog()
            }
            // Timeout, ConfirmSync, SyncNotPossible and ConfirmLeave are matched by identity
            // rather than by type.
            GroupDetailsAction.Status2.Timeout -> {
                alertDialogBuilder()
                    .setTitle(R.string.titleBluetoothIssue2)
                    .setMessage(R.string.msgBluetoothIssue2)
                    .setPositiveButtonText(R.string.labelGotIt)
                    .show()
            }
            is GroupDetailsAction.Status2.ConfirmLong -> {
                // Provisioning of the target starts only when the user confirms.
                alertDialogBuilder()
                    .setTitle(R.string.itemProvisioning)
                    .setMessage(R.string.msgProvisioning)
                    .setPositiveButton(R.string.labelConfirm) { _, _ ->
                        viewModel.startProvisioning(event.target)
                    }
                    .setNegativeButtonDismiss(R.string.labelCancel)
                    .show()
            }
            GroupDetailsAction.Status2.ConfirmSync -> {
                showSyncZonesDialog()
            }
            GroupDetailsAction.Status2.SyncNotPossible -> {
                showSyncNotPossibleDialog()
            }
            GroupDetailsAction.Status2.ConfirmLeave -> {
                showLeaveGroupDialog()
            }
        }
    }

    private fun showLeaveGroupDialog() {
        alertDialogBuilder()
            .setTitle(R.string.titleLeaveGroup)
            .setMessage(R.string.msgLeaveGroup)
            .setPositiveButton(R.string.labelLeave) { _, _ ->
                viewModel.leaveGroup()
            }
            .setNegativeButtonDismiss(R.string.labelStay)
            .show()
    }

    private fun showUnsavedChangesDialog() {
        alertDialogBuilder()
            .setTitle(R.string.titleUnsavedChanges)
            .setMessage(R.string.msgUnsavedChanges)
            .setPositiveButton(R.string.labelConfirm) { _, _ ->
                viewModel.discardChanges()
            }
            .setNegativeButtonDismiss(R.string.labelStay)
            .show()
    }

    private fun showSyncZonesDialog() {
        alertDialogBuilder()
            .setTitle(R.string.titleSyncZones)
            .setMessage(R.string.msgSyncZones)
            .setPositiveButton(R.string.labelConfirm) { _, _ ->
                viewModel.syncZones()
            }
            .setNegativeButtonDismiss(R.string.labelCancel)
            .show()
    }

    private fun showSyncNotPossibleDialog() {
        alertDialogBuilder()
            .setTitle(R.string.titleSyncZones)
            .setMessage(R.string.msgSyncZonesNotPossible)
            .setPositiveButtonText(R.string.labelGotIt)
            .show()
    }

    /**
     * The placement change is posted to the view, so it runs after the dialog's click handling
     * returns. If the fragment's view is gone by then, it never runs.
     */
    private fun withChangeLightDialog(light: Light2) {
        alertDialogBuilder()
            .setTitle(R.string.titleChangeLightPlacement)
            .setMessage(R.string.msgChangeLightPlacement)
            .setPositiveButton(R.string.labelProceed) { _, _ ->
                view?.post {
                    viewModel.changeLightPlacement(light)
                }
            }
            .setNegativeButtonDismiss(R.string.labelCancel)
            .show()
    }

    /**
     * In every confirmation below, the view model is called only from the positive button. Cancel
     * just dismisses.
     */
    private fun handleDialogEvent(event: GroupDetailsAction.Dialog2) {
        when (event) {
            is GroupDetailsAction.Dialog2.RemoveDevices -> showRemoveDevicesDialog(event)
            is GroupDetailsAction.Dialog2.RemoveDevice -> showRemoveDeviceDialog(event)
            is GroupDetailsAction.Dialog2.RemoveZoneDevices -> showRemoveZoneDevicesDialog(event)
            is GroupDetailsAction.Dialog2.ConfirmDeleteGroup -> showDeleteGroupDialog(event)
            is GroupDetailsAction.Dialog2.MoveToZone -> {
                alertDialogBuilder()
                    .setTitle(R.string.titleMoveToZone)
                    .setMessage(R.string.msgRemoveFromGroup)
                    .setPositiveButton(R.string.labelOk) { _, _ ->
                        viewModel.moveToZone(event.zone, event.devices)
                    }
                    .setNegativeButtonDismiss(R.string.labelCancel)
                    .show()
            }
            is GroupDetailsAction.Dialog2.ResetLight -> {
                alertDialogBuilder()
                    .setTitle(R.string.titleResetDevice)
                    .setMessage(R.string.msgResetLight)
                    .setPositiveButton(R.string.labelOk) { _, _ ->
                        viewModel.resetDevices(event.light)
                    }
                    .setNegativeButtonDismiss(R.string.labelCancel)
                    .show()
            }
            is GroupDetailsAction.Dialog2.ResetDevices -> {
                alertDialogBuilder()
                    .setTitle(R.string.titleResetDevice)
                    .setMessage(R.string.msgResetDevices)
                    .setPositiveButton(R.string.labelOk) { _, _ ->
                        viewModel.resetDevices(event.devices)
                    }
                    .setNegativeButtonDismiss(R.string.labelCancel)
                    .show()
            }
            is GroupDetailsAction.Dialog2.EnableGateway -> {
                alertDialogBuilder()
                    .setTitle(R.string.titleGatewaySettings)
                    .setMessage(R.string.msgGatewaySettingsWarning)
                    .setPositiveButton(R.string.labelOk) { _, _ ->
                        viewModel.updateGateway(event.gateway, true)
                    }
                    .setNegativeButtonDismiss(R.string.labelCancel)
                    .show()
            }
            is GroupDetailsAction.Dialog2.ToggleSensor -> {
                alertDialogBuilder()
                    .setTitle(R.string.titleSensorState)
                    .setMessage(if (event.isEnabled) R.string.msgSensorEnabled else R.string.msgSensorDisabled)
                    .setPositiveButton(R.string.labelOk) { _, _ ->
                        viewModel.toggleSensor(event.sensor)
                    }
                    .setNegativeButtonDismiss(R.string.labelCancel)
                    .show()
            }
            is GroupDetailsAction.Dialog2.ToggleSwitch -> {
                alertDialogBuilder()
                    .setTitle(R.string.titleSwitchState)
                    .setMessage(if (event.isEnabled) R.string.msgSwitchEnabled else R.string.msgSwitchDisabled)
                    .setPositiveButton(R.string.labelOk) { _, _ ->
                        viewModel.toggleSwitch(event.switchDevice)
                    }
                    .setNegativeButtonDismiss(R.string.labelCancel)
                    .show()
            }
            is GroupDetailsAction.Dialog2.UpdateSensitivity -> {
                alertDialogBuilder()
                    .setTitle(R.string.titleSensitivity)
                    .setMessage(R.string.msgSensitivityWarning)
                    .setPositiveButton(R.string.labelOk) { _, _ ->
                        viewModel.updateSensitivity(event.sensor, event.value)
                    }
                    .setNegativeButtonDismiss(R.string.labelCancel)
                    .show()
            }
        }
    }

    private fun showRemoveDevicesDialog(event: GroupDetailsAction.Dialog2.RemoveDevices) {
        alertDialogBuilder()
            .setTitle(R.string.titleRemoveFromGroup)
            .setMessage(R.string.msgRemoveFromGroup)
            .setPositiveButton(R.string.labelOk) { _, _ ->
                viewModel.removeDevices(event.devices)
            }
            .setNegativeButtonDismiss(R.string.labelCancel)
            .show()
    }

    /**
     * Only the message differs from showRemoveZoneDialog. Confirming here also calls removeZone
     * for the zone.
     */
    private fun showRemoveZoneDevicesDialog(event: GroupDetailsAction.Dialog2.RemoveZoneDevices) {
        alertDialogBuilder()
            .setTitle(R.string.titleRemoveFromGroup)
            .setMessage(
                if (event.hasMultiple) R.string.msgRemoveZoneDevicesMultiple else R.string.msgRemoveZoneDevicesSingle
            )
            .setPositiveButton(R.string.labelOk) { _, _ ->
                viewModel.removeZone(event.zone)
            }
            .setNegativeButtonDismiss(R.string.labelCancel)
            .show()
    }

    /**
     * The single device goes through removeDevices, the same call the multi-device dialog uses.
     */
    private fun showRemoveDeviceDialog(event: GroupDetailsAction.Dialog2.RemoveDevice) {
        alertDialogBuilder()
            .setTitle(R.string.titleRemoveFromGroup)
            .setMessage(if (event.hasMultiple) R.string.msgRemoveDeviceMultiple else R.string.msgRemoveDeviceSingle)
            .setPositiveButton(R.string.labelOk) { _, _ ->
                viewModel.removeDevices(event.device)
            }
            .setNegativeButtonDismiss(R.string.labelCancel)
            .show()
    }

    private fun handleNavigationEvent(event: GroupDetailsAction.Navigation) {
        when (event) {
            is GroupDetailsAction.Navigation.OpenDevice -> navigateSafely(
                GroupDetailsFragmentDirections.toDevice(event.device.toNavArg()),
                withForwardTransition(createNavOptions())
            )
            is GroupDetailsAction.Navigation.OpenZone -> navigateSafely(
                GroupDetailsFragmentDirections.toZone(event.zone),
                withForwardTransition(createNavOptions())
            )
            is GroupDetailsAction.Navigation.OpenSensorDetails -> startActivity(
                SensorDetailsActivity.createIntent(requireContext(), event.sensor)
            )
            is GroupDetailsAction.Navigation.OpenGateway -> navigateSafely(
                GroupDetailsFragmentDirections.toGateway(event.gateway),
                withForwardTransition(createNavOptions())
            )
            is GroupDetailsAction.Navigation.ReportProblem -> ReportProblemNavigator.launch(
                requireContext(),
                ReportProblemFlowMode.REPORT_PROBLEM
            )
            is GroupDetailsAction.Navigation.CustomerSupport -> ReportProblemNavigator.launch(
                requireContext(),
                ReportProblemFlowMode.CUSTOMER_SUPPORT
            )
        }
    }



}
