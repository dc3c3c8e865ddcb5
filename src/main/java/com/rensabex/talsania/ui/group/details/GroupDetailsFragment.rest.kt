// GroupDetailsFragment members that wait on the view model's jobs still out of the build (pages of zones,
// sensors, switches and gateways, the options sheets, dialogs and navigation of those jobs): kept out of
// the build until they come; GroupDetailsFragment.kt holds what runs.
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ext.registerForResult
import com.rensabex.talsania.ext.registerForSuccess
import com.rensabex.talsania.ui.bottomsheet.ListBottomSheetDialog
import com.rensabex.talsania.ui.configuration.ConfigurationArgs
import com.rensabex.talsania.ui.deviceadd.sensors.details.SensorDetailsActivity
import com.rensabex.talsania.ui.group.details.options.group.GroupDetailsOption
import com.rensabex.talsania.ui.group.details.options.group.GroupOptionsAdapter
import com.rensabex.talsania.ui.group.details.options.zone.ZoneOptionsAdapter
import com.rensabex.talsania.ui.lists.expandable.Child
import com.rensabex.talsania.ui.lists.expandable.ExpandableGroup
import com.rensabex.talsania.ui.lists.expandable.ZoneAdapter
import com.rensabex.talsania.ui.models.ZoneType
import com.rensabex.talsania.ui.reportproblem.ReportProblemFlowMode
import com.rensabex.talsania.ui.shared.SpecialTabSelectedListener
import com.rensabex.talsania.ui.zone.adapters.TestableZoneAdapter
import com.rensabex.talsania.ui.zone.adapters.ZoneDaylightAdapter
import com.rensabex.talsania.ui.zone.adapters.ZoneLightTypeAdapter
import com.rensabex.talsania.utils.createNavOptions
import com.rensabex.talsania.utils.withBackwardTransition
import com.rensabex.talsania.utils.withForwardTransition
import conversion.toNavArg
import daylightoptions.SolnoTixOptionsAdapter
import app.expandable.delegates.GatewayItemDelegate
import delegates.ListItemDelegateHolder
import app.expandable.delegates.SensorItemDelegate
import app.expandable.delegates.SwitchItemDelegate
import app.ui.delegates.CompoundDelegateAdapter
import dialogs.setNegativeButtonDismiss
import dialogs.setPositiveButtonText
import gatewayoptions.GatewayOptionsAdapter
import app.groupdetails.BannerAdapterDelegate
import app.groupdetails.PageIndicatorListener
import lightoptions.LightOptionsAdapter
import lightoptions.MoveLightOptionDelegate
import lightoptions.RemoveLightOptionDelegate
import lightoptions.toMoveLightItems
import lightoptions.toRemoveLightItems
import listing.DelegatingListAdapter
import app.model2.Light2
import app.model2.ZoneContainer
import app.model2.ZoneSummary
import app.navigation.EditSolnoTixNavigator
import app.navigation.ReportProblemNavigator
import app.navigation.ZoneNavigator
import lists.SpacingItemDecoration
import sensoroptions.SensorOptionsAdapter
import switchoptions.SwitchOptionsAdapter
import viewext.showToast
import app.ui.slider.ViewPagerAdapter
import kotlin.ranges.RangesKt
    /**
     * Each holds the rows of one page and is handed to that page's RecyclerListView in setupPager.
     * handleZonesState rebuilds all four from the same zone list.
     */
    private val lightsAdapter = MutableLiveData<List<Any>>()

    private val sensorsAdapter = MutableLiveData<List<Any>>()

    private val switchesAdapter = MutableLiveData<List<Any>>()

    private val gatewaysAdapter = MutableLiveData<List<Any>>()

    /**
     * Assigned in setupPager. handleState uses it only after pages have been handled.
     */
    private lateinit var tooltipPageChangeListener: PageIndicatorListener
    /**
     * The first callback marks the filter as changed before refreshing, so the refresh runs with
     * the flag already set. The second callback only refreshes.
     */
    private val addDeviceResult = registerForResult(
        {
            viewModel.setFilterChanged(true)
            viewModel.refresh()
        },
        {
            viewModel.refresh()
        }
    )

    /**
     * Adding a zone or editing a daylight area reloads the group only when the result is a
     * success.
     */
    private val addZoneResult = registerForSuccess {
        viewModel.refresh()
    }

    private val editDaylightResult = registerForSuccess {
        viewModel.refresh()
    }
            // collapseHeader is read on every state rather than consumed, so it is applied again
            // each time a state arrives with it set.
            if (state.collapseHeader) {
                containerMotion.transitionToStart()
            }
            state.zones.consume(::handleZonesState)
            // Pages are handled before the tooltip flags because setupPager is what assigns
            // tooltipPageChangeListener, which the next lines use.
            state.pages.consume { handlePagesState(it) }
            state.showLightsTooltip.consume { tooltipPageChangeListener.setLightsTooltipVisible(it) }
            state.showSensorsTooltip.consume { tooltipPageChangeListener.setSensorsTooltipVisible(it) }
            state.showSwitchesTooltip.consume { tooltipPageChangeListener.setSwitchesTooltipVisible(it) }
            state.showGatewaysTooltip.consume { tooltipPageChangeListener.setGatewaysTooltipVisible(it) }
    private fun FragmentGroupDetailsBinding.handlePagesState(pages: GroupDetailsState.Pages) {
        if (pagerGroup.adapter != null) {
            // The identity getter returns the adapter itself, after the type check in
            // withCurrentAdapter.
            val adapter = pagerGroup.withCurrentAdapter { this }
            // List equality also compares order, so the same pages in another order still trigger
            // a rebuild.
            if (adapter.pages != pages.pages) {
                // Replacing the pages is posted to run later. The selection is made in the same
                // runnable, so its index refers to the new list, not the old one.
                pagerGroup.post {
                    adapter.updatePages(pages.pages)
                    // If selectedPage is not in the list, indexOf gives -1 and ViewPager clamps it
                    // to 0, so the first page is shown.
                    pagerGroup.setCurrentItem(pages.pages.indexOf(pages.selectedPage), true)
                }
            } else {
                pagerGroup.setCurrentItem(pages.pages.indexOf(pages.selectedPage), true)
            }
        } else {
            // On the first pages state, the adapter, tabs and page listener are created here. The
            // selection is then applied directly.
            setupPager(pages.pages)
            pagerGroup.setCurrentItem(pages.pages.indexOf(pages.selectedPage), true)
        }
    }
            btnAdd.setOnClickListener {
                // Adds to whichever page the pager currently shows. The page is looked up in the
                // adapter's list, not in the state.
                viewModel.onAddClicked(pagerGroup.withCurrentAdapter { pages[pagerGroup.currentItem] })
            }
                    R.id.delete -> {
                        viewModel.onDeleteClicked()
                        true
                    }
    /**
     * All four pages are rebuilt at once from the same zone list.
     */
    private fun handleZonesState(zones: List<ZoneContainer>) {
        lightsAdapter.postValue(lightItems(zones))
        switchesAdapter.postValue(switchItems(zones))
        sensorsAdapter.postValue(sensorItems(zones))
        gatewaysAdapter.postValue(gatewayItems(zones))
    }

            is GroupDetailsAction.Navigation -> handleNavigationEvent(event)
            is GroupDetailsAction.Options -> handleShowOptionsEvent(event)
            is GroupDetailsAction.ShowMessage -> handleShowMessageEvent(event)
            is GroupDetailsAction.Dialog2 -> handleDialogEvent(event)
            is GroupDetailsAction.Status2 -> handleStatusEvent(event)
    private fun handleShowMessageEvent(event: GroupDetailsAction.ShowMessage) {
        when (event) {
            is GroupDetailsAction.ShowMessage.DeleteGroup -> {
                // DeleteGroup, DeleteLight and the disabled group option all show the same
                // formatted text.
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
            is GroupDetailsAction.ShowMessage.SensorSetting -> {
                // Sensor and switch settings open only after the warning is confirmed. Going back
                // leaves them closed.
                withWarning {
                    viewModel.openSensorSettings(event.sensor)
                }
            }
            is GroupDetailsAction.ShowMessage.SwitchSetting -> {
                withWarning {
                    viewModel.openSwitchSettings(event.switchDevice)
                }
            }
        }
    }

    /**
     * A null onConfirm makes the continue button only close the dialog. The dialog is already
     * showing when it is returned.
     */
    private fun withWarning(onConfirm: (() -> Unit)?): AlertDialog {
        return warningAlertDialogBuilder()
            .setTitle(R.string.titleGroupDetailsWarning)
            .setMessage(R.string.msgGroupDetailsOptionsWarning)
            .setPositiveButton(R.string.labelContinue) { _, _ -> onConfirm?.invoke() }
            .setNegativeButtonDismiss(R.string.labelGoBack)
            .show()
    }

            is GroupDetailsAction.Options.LightOptions -> showLightOptions(event.options)
            is GroupDetailsAction.Options.RemoveLightOptions -> showRemoveLightOptions(event.options)
            is GroupDetailsAction.Options.MoveLightOptions -> showMoveLightOptions(event.options)
            is GroupDetailsAction.Options.GatewayOptions -> showGatewayOptions(event.options)
            is GroupDetailsAction.Options.SensorOptions -> showSensorOptions(event.options)
            is GroupDetailsAction.Options.SwitchOptions -> showSwitchOptions(event.options)
            is GroupDetailsAction.Options.ZoneOptions -> showZoneOptions(event.options)
            is GroupDetailsAction.Options.SolnoTixOptions -> showSolnoTixOptions(event.options)
                } else {
                    viewModel.onGroupOptionSelected(option)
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
            is GroupDetailsAction.Status2.LightUpdated -> {
                showRemoveLightDialog(event.light)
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

    private fun showRemoveLightDialog(light: Light2) {
        destructiveAlertDialogBuilder()
            .setTitle(R.string.titleRemoveLight)
            .setMessage(R.string.msgRemoveLight)
            .setPositiveButton(R.string.labelRemove) { _, _ ->
                viewModel.removeLight(light)
            }
            .setNegativeButtonDismiss(R.string.labelCancel)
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
            is GroupDetailsAction.Dialog2.RemoveZone -> showRemoveZoneDialog(event)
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
            is GroupDetailsAction.Dialog2.ToggleSolnoTix -> {
                // isEnabled only picks the message; toggleSolnoTix receives just the area.
                alertDialogBuilder()
                    .setTitle(R.string.titleSolnoTix)
                    .setMessage(
                        if (event.isEnabled) R.string.msgSolnoTixEnabled else R.string.msgSolnoTixDisabled
                    )
                    .setPositiveButton(R.string.labelOk) { _, _ ->
                        viewModel.toggleSolnoTix(event.solnoTix)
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

    private fun showRemoveZoneDialog(event: GroupDetailsAction.Dialog2.RemoveZone) {
        alertDialogBuilder()
            .setTitle(R.string.titleRemoveFromGroup)
            .setMessage(if (event.hasMultiple) R.string.msgRemoveZoneMultiple else R.string.msgRemoveZoneSingle)
            .setPositiveButton(R.string.labelOk) { _, _ ->
                viewModel.removeZone(event.zone)
            }
            .setNegativeButtonDismiss(R.string.labelCancel)
            .show()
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

    private fun showDeleteGroupDialog(event: GroupDetailsAction.Dialog2.ConfirmDeleteGroup) {
        alertDialogBuilder()
            .setTitle(R.string.titleDeleteGroup)
            .setMessage(if (event.hasMultiple) R.string.msgDeleteGroupMultiple else R.string.msgDeleteGroupSingle)
            .setPositiveButton(R.string.labelOk) { _, _ ->
                viewModel.deleteGroup()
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
            is GroupDetailsAction.Navigation.SelectDevices -> showDeviceSelection(event)
            is GroupDetailsAction.Navigation.OpenDevice -> navigateSafely(
                GroupDetailsFragmentDirections.toDevice(event.device.toNavArg()),
                withForwardTransition(createNavOptions())
            )
            is GroupDetailsAction.Navigation.ConfigureGroup -> navigateSafely(
                GroupDetailsFragmentDirections.toConfiguration(ConfigurationArgs(args.groupId)),
                withForwardTransition(createNavOptions())
            )
            is GroupDetailsAction.Navigation.ConfigureZone -> navigateSafely(
                GroupDetailsFragmentDirections.toConfiguration(ConfigurationArgs(zoneId = event.zoneId)),
                withForwardTransition(createNavOptions())
            )
            is GroupDetailsAction.Navigation.OpenLight -> navigateSafely(
                GroupDetailsFragmentDirections.toLight(event.light),
                withForwardTransition(createNavOptions())
            )
            is GroupDetailsAction.Navigation.OpenZone -> navigateSafely(
                GroupDetailsFragmentDirections.toZone(event.zone),
                withForwardTransition(createNavOptions())
            )
            is GroupDetailsAction.Navigation.EditSolnoTix -> EditSolnoTixNavigator.launchForResult(
                requireContext(),
                event.solnoTix,
                editDaylightResult
            )
            is GroupDetailsAction.Navigation.OpenSensorDetails -> startActivity(
                SensorDetailsActivity.createIntent(requireContext(), event.sensor)
            )
            is GroupDetailsAction.Navigation.OpenGateway -> navigateSafely(
                GroupDetailsFragmentDirections.toGateway(event.gateway),
                withBackwardTransition(createNavOptions())
            )
            is GroupDetailsAction.Navigation.AddZone -> ZoneNavigator.launchZoneAdd(
                requireContext(),
                event.groupId,
                addZoneResult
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

    /**
     * The sheet is built with the group id, the enabled buttons and the filter flag.
     * addDeviceResult routes the outcome back to this fragment's refresh.
     */
    private fun showDeviceSelection(event: GroupDetailsAction.Navigation.SelectDevices) {
        BottomSheetDialog(requireContext()).apply {
            val selectDeviceBinding = DeviceSelectionViewBindingCreator.create(
                requireContext(),
                { dismiss() },
                args.groupId,
                DeviceSelectionViewBindingCreator.ButtonsState(
                    event.enabledLights,
                    event.enabledGateways,
                    event.enabledSwitches,
                    event.enabledSensors
                ),
                event.filterChanged,
                addDeviceResult
            )
            setContentView(selectDeviceBinding.root)
            // Tapping outside the sheet cancels it.
            setCanceledOnTouchOutside(true)
            show()
        }
    }

    /**
     * Builds one list view per page through the factory. The pages list also fixes the tab order
     * and titles.
     */
    private fun setupPager(pages: List<Page>) {
        with(binding) {
            val viewPagerAdapter = ViewPagerAdapter(
                { _, page ->
                    when (page) {
                        Page.LIGHTS -> RecyclerListView(
                            requireContext(),
                            lightsAdapter,
                            ZoneAdapter(
                                CompoundDelegateAdapter(
                                    TestableZoneAdapter(
                                        onConfigurationChanged = { viewModel.onZoneSettingsChanged(it) },
                                        onCollapseChanged = { viewModel.onZoneToggled(it) },
                                        onZoneChosen = { viewModel.onZoneChosen(it) },
                                        onConfigurationChosen = { viewModel.onZoneSliderChanged(it) },
                                        onEditClicked = { viewModel.onZoneEdited(it) },
                                        onDeleteClicked = { viewModel.onZoneDeleted(it) }
                                    ),
                                    ZoneDaylightAdapter(
                                        { viewModel.onSolnoTixSelected(it) },
                                        { viewModel.onDeviceToggled(it) },
                                        { viewModel.onDeviceSelected(it) },
                                        onGroupClicked = { viewModel.onDeviceGroupChanged(it) }
                                    ),
                                    ListItemDelegateHolder(),
                                    ZoneLightTypeAdapter(
                                        { viewModel.onDeviceChecked(it) },
                                        { viewModel.onDeviceClicked(it) },
                                        onGroupClicked = { viewModel.onDeviceGroupSelected(it) }
                                    ),
                                    BannerAdapterDelegate()
                                )
                            ),
                            itemDecoration = SpacingItemDecoration(
                                resources.getDimensionPixelSize(R.dimen.spacingListItem)
                            ),
                            rvCustomizer = { containerMotion.transitionToStart() }
                        ).apply {
                            // The initial empty text uses the group name from the latest state at
                            // creation time. handleGroupState updates it later through
                            // lightTabView.
                            setEmptyMessage(
                                getString(
                                    R.string.emptyDescriptionGroupDetailsOverviewLights,
                                    viewModel.stateLiveData.f()?.content?.group?.value?.name
                                )
                            )
                            setEmptyImage(R.drawable.imgEmptyLights)
                            // Stored so that handleGroupState can update the empty message when
                            // the group name changes.
                            lightTabView = this
                        }
                        Page.SENSORS -> RecyclerListView(
                            requireContext(),
                            sensorsAdapter,
                            ZoneAdapter(
                                CompoundDelegateAdapter(
                                    TestableZoneAdapter(
                                        TestableZoneAdapter.Configuration(false, { true }, { false }, page),
                                        { viewModel.onZoneSettingsChanged(it) },
                                        { viewModel.onZoneDeleted(it) },
                                        { viewModel.onZoneUnlinked(it) },
                                        { viewModel.onSensorChanged(it) }
                                    ),
                                    SensorItemDelegate(
                                        { viewModel.onSensorOptionsClicked(it) },
                                        { viewModel.onSensorSelected(it) }
                                    )
                                )
                            ),
                            itemDecoration = SpacingItemDecoration(
                                resources.getDimensionPixelSize(R.dimen.spacingListItem)
                            ),
                            rvCustomizer = { containerMotion.transitionToStart() }
                        ).apply {
                            setEmptyMessage(getString(R.string.emptyDescriptionGroupSensors))
                            setEmptyImage(R.drawable.imgEmptySensors)
                        }
                        Page.SWITCHES -> RecyclerListView(
                            requireContext(),
                            switchesAdapter,
                            ZoneAdapter(
                                CompoundDelegateAdapter(
                                    TestableZoneAdapter(
                                        TestableZoneAdapter.Configuration(false, { true }, { false }, page),
                                        { viewModel.onZoneSettingsChanged(it) },
                                        { viewModel.onZoneDeleted(it) },
                                        { viewModel.onSwitchChanged(it) },
                                        { viewModel.onZoneRenamed(it) }
                                    ),
                                    SwitchItemDelegate(
                                        { viewModel.onSwitchOptionsClicked(it) },
                                        { viewModel.onSwitchSelected(it) }
                                    )
                                )
                            ),
                            itemDecoration = SpacingItemDecoration(
                                resources.getDimensionPixelSize(R.dimen.spacingListItem)
                            ),
                            rvCustomizer = { containerMotion.transitionToStart() }
                        ).apply {
                            setEmptyMessage(getString(R.string.emptyDescriptionGroupSwitches))
                            setEmptyImage(R.drawable.imgEmptySwitches)
                        }
                        Page.GATEWAYS -> RecyclerListView(
                            requireContext(),
                            gatewaysAdapter,
                            ZoneAdapter(
                                CompoundDelegateAdapter(
                                    TestableZoneAdapter(
                                        TestableZoneAdapter.Configuration(false, { true }, { false }, page),
                                        { viewModel.onZoneChosen(it) },
                                        { viewModel.onZoneUnchecked(it) },
                                        { viewModel.onZoneEdited(it) },
                                        { viewModel.onZoneDeviceChanged(it) }
                                    ),
                                    GatewayItemDelegate(
                                        { viewModel.onGatewayClicked(it) },
                                        { viewModel.onGatewayToggled(it) }
                                    )
                                )
                            ),
                            itemDecoration = SpacingItemDecoration(
                                resources.getDimensionPixelSize(R.dimen.spacingListItem)
                            ),
                            rvCustomizer = { containerMotion.transitionToStart() }
                        ).apply {
                            setEmptyMessage(getString(R.string.emptyDescriptionGroupGateways))
                            setEmptyImage(R.drawable.imgEmptyGateways)
                        }
                    }
                },
                { page ->
                    when (page) {
                        Page.LIGHTS -> getString(R.string.labelLights)
                        Page.SENSORS -> getString(R.string.labelSensors)
                        Page.SWITCHES -> getString(R.string.labelSwitches)
                        Page.GATEWAYS -> getString(R.string.labelGateways)
                    }
                },
                pages
            )
            pagerGroup.adapter = viewPagerAdapter
            // Tabs are created from the adapter's pages and titles.
            tabLayoutGroup.setupWithViewPager(pagerGroup)
            tabLayoutGroup.h(
                SpecialTabSelectedListener({ tab ->
                    viewModel.onPageSelected(pagerGroup.withCurrentAdapter { this.pages[tab.position] })
                })
            )
            // One listener serves both as the pager's page change listener and as the target of
            // the tooltip flags in handleState.
            val pageChangeListener = PageIndicatorListener(
                lblAddGroupCreateTutorialMessage,
                viewAddTutorialAnimation,
                viewPagerAdapter,
                pagerGroup
            )
            pagerGroup.c(pageChangeListener)
            tooltipPageChangeListener = pageChangeListener
        }
    }

    /**
     * Throws IllegalArgumentException naming the actual adapter class. If the pager has no adapter
     * yet, the message says "null".
     */
    private fun <T> ViewPager.withCurrentAdapter(getter: ViewPagerAdapter.() -> T): T =
        (
            adapter as? ViewPagerAdapter
                ?: throw IllegalArgumentException(
                    "Adapter is not of type ${ViewPagerAdapter::class.java}, " +
                        "but ${adapter?.javaClass}"
                )
            ).getter()

    private fun showSolnoTixOptions(options: List<Any>) {
        // An empty option list shows no sheet at all. Group, gateway, light, move and remove
        // options have no such check and open even when empty.
        if (options.isNotEmpty()) {
            var dialog: BottomSheetDialog? = null
            dialog = ListBottomSheetDialog(
                requireContext(),
                options,
                SolnoTixOptionsAdapter {
                    dialog?.dismiss()
                    viewModel.onSolnoTixOptionSelected(it)
                }
            )
            dialog.show()
        }
    }

    private fun showGatewayOptions(options: List<Any>) {
        var dialog: BottomSheetDialog? = null
        dialog = ListBottomSheetDialog(
            requireContext(),
            options,
            GatewayOptionsAdapter {
                dialog?.dismiss()
                viewModel.onGatewayOptionSelected(it)
            }
        )
        dialog.show()
    }

    private fun showLightOptions(options: List<Any>) {
        var dialog: BottomSheetDialog? = null
        dialog = ListBottomSheetDialog(
            requireContext(),
            options,
            LightOptionsAdapter {
                dialog?.dismiss()
                viewModel.onLightOptionSelected(it)
            }
        )
        dialog.show()
    }

    private fun showMoveLightOptions(options: List<Any>) {
        var dialog: BottomSheetDialog? = null
        dialog = ListBottomSheetDialog(
            requireContext(),
            toMoveLightItems(options),
            DelegatingListAdapter(
                MoveLightOptionDelegate {
                    dialog?.dismiss()
                    viewModel.onMoveLightOptionSelected(it)
                }
            )
        )
        dialog.show()
    }

    private fun showRemoveLightOptions(options: List<Any>) {
        var dialog: BottomSheetDialog? = null
        dialog = ListBottomSheetDialog(
            requireContext(),
            toRemoveLightItems(options),
            DelegatingListAdapter(
                RemoveLightOptionDelegate {
                    dialog?.dismiss()
                    viewModel.onRemoveLightOptionSelected(it)
                }
            )
        )
        dialog.show()
    }

    private fun showSensorOptions(options: List<Any>) {
        if (options.isNotEmpty()) {
            var dialog: BottomSheetDialog? = null
            dialog = ListBottomSheetDialog(
                requireContext(),
                options,
                SensorOptionsAdapter {
                    dialog?.dismiss()
                    viewModel.onSensorOptionSelected(it)
                }
            )
            dialog.show()
        }
    }

    private fun showSwitchOptions(options: List<Any>) {
        if (options.isNotEmpty()) {
            var dialog: BottomSheetDialog? = null
            dialog = ListBottomSheetDialog(
                requireContext(),
                options,
                SwitchOptionsAdapter {
                    dialog?.dismiss()
                    viewModel.onSwitchOptionSelected(it)
                }
            )
            dialog.show()
        }
    }

    private fun showZoneOptions(options: List<Any>) {
        if (options.isNotEmpty()) {
            var dialog: BottomSheetDialog? = null
            dialog = ListBottomSheetDialog(
                requireContext(),
                options,
                ZoneOptionsAdapter {
                    dialog?.dismiss()
                    viewModel.onZoneOptionSelected(it)
                }
            )
            dialog.show()
        }
    }

    /**
     * Each zone contributes zero or more rows, and flatten keeps them in zone order.
     */
    private fun gatewayItems(zones: List<ZoneContainer>): List<Any> =
        zones.mapNotNull { findGatewayEntry(it) }.flatten()

    private fun lightItems(zones: List<ZoneContainer>): List<Any> =
        zones.mapNotNull { findLightEntry(it) }.flatten()

    private fun sensorItems(zones: List<ZoneContainer>): List<Any> =
        zones.mapNotNull { findSensorEntry(it) }.flatten()

    private fun switchItems(zones: List<ZoneContainer>): List<Any> =
        zones.mapNotNull { findSwitchEntry(it) }.flatten()

    /**
     * Gateways in the unzoned container are listed as loose rows with no header. Every other zone
     * becomes one expandable group, or nothing.
     */
    private fun findGatewayEntry(container: ZoneContainer): List<Any> {
        return if (container.header.zone.summary.type == ZoneType.UNZONED) {
            container.gateways.map { Child(it) }
        } else {
            val group = ExpandableGroup(
                container.header,
                container.gateways.map { Child(it) },
                container.isExpanded
            )
            listOfNotNull(
                group.takeIf {
                    // Both checks are needed because isVisibleOn is always true for user-created
                    // zones. A user-created zone with 0 gateways passes the first test but fails
                    // the count, so it gets no row on this page, unlike on the other pages.
                    container.header.zone.summary.isVisibleOn(Page.GATEWAYS) &&
                        container.header.zone.summary.gatewayCount > 0
                }
            )
        }
    }

    /**
     * The daylight area, when present, sits between the lights and the light types. For example, 2
     * lights, an area and 1 type give [L1, L2, area, T1].
     */
    private fun findLightEntry(container: ZoneContainer): List<Any> {
        val children = container.solnoTix?.let { solnoTix ->
            container.lights.map { Child(it) } + Child(solnoTix) + container.lightTypes.map { Child(it) }
        } ?: (container.lights.map { Child(it) } + container.lightTypes.map { Child(it) })
        // The notice row comes first and is kept even when the zone's group is hidden on this
        // page.
        return listOfNotNull(
            container.notice?.let { Child(it) },
            ExpandableGroup(container.header, children, container.isExpanded)
                .takeIf { container.header.zone.summary.isVisibleOn(Page.LIGHTS) }
        )
    }

    /**
     * Unlike gateways, the unzoned container is not special-cased here; it follows the same
     * visibility rule as any other zone.
     */
    private fun findSwitchEntry(container: ZoneContainer): List<Any> {
        val group = ExpandableGroup(
            container.header,
            container.switches.map { Child(it) },
            container.isExpanded
        )
        return listOfNotNull(group.takeIf { container.header.zone.summary.isVisibleOn(Page.SWITCHES) })
    }

    private fun findSensorEntry(container: ZoneContainer): List<Any> {
        val group = ExpandableGroup(
            container.header,
            container.sensors.map { Child(it) },
            container.isExpanded
        )
        return listOfNotNull(group.takeIf { container.header.zone.summary.isVisibleOn(Page.SENSORS) })
    }

    // Zones created by the user are always listed; other zones only when they hold devices of the page's kind
    private fun ZoneSummary.isVisibleOn(page: Page): Boolean =
        type == ZoneType.CREATED_BY_USER || when (page) {
            Page.LIGHTS -> lightCount > 0
            Page.SWITCHES -> switchCount > 0
            Page.SENSORS -> sensorCount > 0
            Page.GATEWAYS -> gatewayCount > 0
        }
}
