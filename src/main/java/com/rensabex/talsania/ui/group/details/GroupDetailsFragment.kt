/*
 * Shows one group's details screen: a header with the group's name, device count, brightness
 * slider and on/off toggle, and a tabbed pager listing the group's zones with their lights,
 * sensors, switches and gateways. GroupDetailsViewModel drives it. handleState splits each state
 * into group, zones, pages and slider parts, and handleEvent turns actions into option sheets,
 * confirmation dialogs and navigation, whose confirmed choices call back into the view model. Zone
 * containers are flattened into lists of expandable groups and children and posted into four
 * LiveData lists that feed the pager's RecyclerListViews. onResume and the registered result
 * handles call refresh so the screen reloads.
 */
package com.rensabex.talsania.ui.group.details

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.core.view.MenuItemCompat
import androidx.navigation.fragment.findNavController
import com.rensabex.talsania.R
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.databinding.FragmentGroupDetailsBinding
import com.rensabex.talsania.ext.popBackOrHideKeyboard
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import com.rensabex.talsania.ui.lists.RecyclerListView
import com.rensabex.talsania.ui.shared.SpecialSeekBarListener
import app.model2.Group2
import app.model2.Light2
import app.extensions2.beginDelayedTransition
import app.ui.slider.DualSeekBarController
import widgets.asSliderListener
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ext.registerForResult
import com.rensabex.talsania.ui.bottomsheet.ListBottomSheetDialog
import com.rensabex.talsania.ui.group.details.options.group.GroupDetailsOption
import com.rensabex.talsania.ui.group.details.options.group.GroupOptionsAdapter
import com.rensabex.talsania.ui.group.details.options.zone.ZoneOptionsAdapter
import com.rensabex.talsania.utils.createNavOptions
import com.rensabex.talsania.utils.withForwardTransition
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import com.rensabex.talsania.ui.lists.expandable.Child
import com.rensabex.talsania.ui.lists.expandable.ExpandableGroup
import com.rensabex.talsania.ui.lists.expandable.ZoneAdapter
import com.rensabex.talsania.ui.models.ZoneType
import com.rensabex.talsania.ui.shared.SpecialTabSelectedListener
import com.rensabex.talsania.ui.zone.adapters.TestableZoneAdapter
import com.rensabex.talsania.ui.zone.adapters.ZoneLightTypeAdapter
import app.ui.delegates.CompoundDelegateAdapter
import app.groupdetails.BannerAdapterDelegate
import app.groupdetails.PageIndicatorListener
import app.model2.ZoneContainer
import app.model2.ZoneSummary
import lists.SpacingItemDecoration
import app.ui.slider.ViewPagerAdapter
import com.rensabex.talsania.ui.configuration.ConfigurationArgs
import app.expandable.delegates.GatewayItemDelegate
import gatewayoptions.GatewayOptionsAdapter
import kotlin.jvm.internal.Ref
import app.expandable.delegates.SensorItemDelegate
import app.expandable.delegates.SwitchItemDelegate
import com.rensabex.talsania.ui.deviceadd.sensors.details.SensorDetailsActivity
import lighting.OptionListAdapter as LightOptionsAdapter
import app.navigation.ZoneNavigator
import com.rensabex.talsania.ext.registerForSuccess
import dialog.setNegativeButtonDismiss
import lighting.LightCommand
import lighting.LightAssignment
import lighting.OptionBuilder
import lighting.SceneOptionDelegate as RemoveLightOptionDelegate
import lighting.ZoneOptionDelegate as MoveLightOptionDelegate
import lighting.LightSchedule
import listing.DelegatingListAdapter
import com.rensabex.talsania.ui.group.details.options.zone.ZoneOption
import androidx.appcompat.app.AlertDialog
import sensoroptions.SensorOptionsAdapter
import switchoptions.SwitchOptionsAdapter
import com.rensabex.talsania.ui.zone.adapters.ZoneDaylightAdapter
import app.daylight3.DaylightOptionAdapter
import app.navigation.EditSolnoTixNavigator

/**
 * BaseFragment is parameterised with the state and action types, so handleState receives
 * GroupDetailsState and handleEvent receives GroupDetailsAction; provideViewModel hands the base
 * class the view model that produces both.
 */
class GroupDetailsFragment :
    BaseFragment<GroupDetailsState, GroupDetailsAction>(R.layout.fragment_group_details) {

    /**
     * Not assigned in this class, so it must be set before provideViewModel, any handler or
     * onResume runs; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: GroupDetailsViewModel

    private val binding by createViewBindingWithDefaults(FragmentGroupDetailsBinding::bind)

    /**
     * Read on first use; requireArguments throws IllegalStateException if the fragment was created
     * without an arguments bundle, so args.groupId must not be touched before arguments are
     * attached.
     */
    private val args by lazy {
        GroupDetailsFragmentArgs.fromBundle(requireArguments())
    }

    /**
     * A device added or not, the group is read again.
     */
    private val addDeviceResult = registerForResult(
        {
            viewModel.refresh()
        },
        {
            viewModel.refresh()
        }
    )

    /**
     * Only a successful zone addition triggers a reload; a cancelled one leaves the current lists
     * in place until the next onResume.
     */
    private val addZoneResult = registerForSuccess {
        viewModel.refresh()
    }

    /**
     * Like addZoneResult, only a successful daylight edit launched from the OpenSchedule
     * navigation reloads the group.
     */
    private val editDaylightResult = registerForSuccess {
        viewModel.refresh()
    }

    /**
     * Holds the light tab's items (ExpandableGroup and Child objects from lightItems);
     * handleZonesState posts into it and the LIGHTS page's RecyclerListView is built on it. The
     * sensor, switch and gateway fields below follow the same pattern for their tabs.
     */
    private val lightsAdapter = MutableLiveData<List<Any>>()

    private val sensorsAdapter = MutableLiveData<List<Any>>()

    private val switchesAdapter = MutableLiveData<List<Any>>()

    private val gatewaysAdapter = MutableLiveData<List<Any>>()

    /**
     * Assigned at the end of setupPager, so it exists only once the pager has been built.
     */
    private lateinit var tooltipPageChangeListener: PageIndicatorListener

    /**
     * Assigned only when the pager creates the LIGHTS page, which can happen after group state
     * arrives; handleGroupState therefore checks isInitialized before updating the empty message.
     */
    private lateinit var lightTabView: RecyclerListView

    /**
     * Created in onViewCreated from the slider and its background view; handleGroupState and
     * handleSliderState both use it, so they depend on onViewCreated having run.
     */
    private lateinit var sliderEffect: DualSeekBarController


    /**
     * Each move sends the raw progress to onBrightnessChanged and reprints the percentage label;
     * asSliderListener converts the object to the type that setSeekBarListener takes.
     */
    private val sliderListener = object : SpecialSeekBarListener() {
        // The fromUser flag is not checked, so programmatic progress changes would reach the
        // view model too. Code that sets progress from state detaches this listener first.
        override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
            viewModel.onBrightnessChanged(progress)
            binding.lblPercentage.text = getString(R.string.itemPercentage, progress.toString())
        }
    }.asSliderListener()

    /**
     * Each part of the state is handed on through consume, and handleSliderState reads the current
     * group value so the toggle can reflect the device count and on state.
     */
    override fun handleState(state: GroupDetailsState) {
        with(binding) {
            state.group.consume { handleGroupState(it) }
            state.zones.consume(::handleZonesState)
            state.pages.consume { handlePagesState(it) }
            state.sliderVisible.consume { handleSliderState(it, state.group.value) }
            // The click listener is reattached on every state and resolves the page at the pager's
            // current position only when tapped; withCurrentAdapter throws if the pager has no
            // ViewPagerAdapter yet.
            btnAdd.setOnClickListener {
                viewModel.onAddClicked(pagerGroup.withCurrentAdapter { pages[pagerGroup.currentItem] })
            }
        }
    }

    /**
     * Shows or hides the brightness labels and slider background together and, when shown, returns
     * the header motion to its start and restores the toggle. A null group counts as 0 devices and
     * off, so the toggle stays hidden.
     */
    private fun FragmentGroupDetailsBinding.handleSliderState(isVisible: Boolean, group: Group2?) {
        containerHeader.beginDelayedTransition()
        listOf(lblBrightness, lblPercentage).forEach {
            it.visibility = if (isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // INVISIBLE rather than GONE keeps the slider background's space in the layout, while the
        // labels above collapse with GONE.
        sliderEffect.setBackgroundVisibility(
            if (isVisible) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        )
        if (isVisible) {
            containerMotion.transitionToStart()
            toggleGroup.isVisible = (group?.deviceCount ?: 0) > 0
            // The listener is removed before isChecked is set, so restoring the toggle from state
            // does not call setGroupOn; it is reattached right after.
            toggleGroup.setOnCheckedChangeListener(null)
            toggleGroup.isChecked = group?.isOn ?: false
            toggleGroup.setOnCheckedChangeListener { _, checked ->
                viewModel.setGroupOn(checked)
            }
        } else {
            toggleGroup.isVisible = false
        }
    }


    /**
     * Builds the pager on the first call and afterwards only swaps pages or moves the selection.
     * indexOf gives -1 when selectedPage is not in the list, which ViewPager clamps to the first
     * page.
     */
    private fun FragmentGroupDetailsBinding.handlePagesState(pages: GroupDetailsState.Pages) {
        if (pagerGroup.adapter != null) {
            val adapter = pagerGroup.withCurrentAdapter { this }
            if (adapter.pages != pages.pages) {
                // The page swap is posted to run later on the UI thread, and the selection is set
                // in the same runnable so the index refers to the new page list.
                pagerGroup.post {
                    adapter.updatePages(pages.pages)
                    pagerGroup.setCurrentItem(pages.pages.indexOf(pages.selectedPage), true)
                }
            } else {
                pagerGroup.setCurrentItem(pages.pages.indexOf(pages.selectedPage), true)
            }
        } else {
            setupPager(pages.pages)
            pagerGroup.setCurrentItem(pages.pages.indexOf(pages.selectedPage), true)
        }
    }

    /**
     * postValue delivers on the main thread; if several zone states arrive before delivery, only
     * the last list reaches each tab.
     */
    private fun handleZonesState(zones: List<ZoneContainer>) {
        lightsAdapter.postValue(lightItems(zones))
        switchesAdapter.postValue(switchItems(zones))
        sensorsAdapter.postValue(sensorItems(zones))
        gatewaysAdapter.postValue(gatewayItems(zones))
    }

    override fun provideViewModel(): BaseViewModel = viewModel

    /**
     * sliderEffect is created here before the toolbar is set up, so the slider handlers work once
     * state starts arriving.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            sliderEffect = DualSeekBarController(slider, backgroundSliderEffect)
            setupToolbar()
        }
    }

    /**
     * Reloads on every return to the screen, including coming back from the light, configuration
     * and settings destinations, which have no result handle of their own.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    private fun setupToolbar() {
        with(binding) {
            setupToolbarNavigation(toolbar) { findNavController().navigateUp() }
            toolbar.setNavigationIcon(R.drawable.icBack)
            toolbar.inflateMenu(R.menu.groupDetails)
            // MenuItemCompat sets the accessibility description for each menu item, which screen
            // readers announce instead of the icon.
            MenuItemCompat.setContentDescription(
                toolbar.menu.findItem(R.id.groupOptions),
                getString(R.string.itemGroupDetailsOptions)
            )
            MenuItemCompat.setContentDescription(
                toolbar.menu.findItem(R.id.delete),
                getString(R.string.itemGroupDetailsDelete)
            )
            // Returning true marks the click as handled; any other item returns false so the
            // default handling runs.
            toolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.groupOptions -> {
                        viewModel.onOptionsClicked()
                        true
                    }
                    R.id.delete -> {
                        viewModel.onDeleteClicked()
                        true
                    }
                    else -> false
                }
            }
            toolbar.centerIcon?.visibility = View.GONE
        }
    }

    /**
     * Refreshes the header from the group. The slider is capped at levelLimit: level 80 with limit
     * 60 sets progress 60, while level 40 with limit 60 stays at 40.
     */
    private fun FragmentGroupDetailsBinding.handleGroupState(group: Group2) {
        containerHeader.beginDelayedTransition()
        lblPercentage.text = getString(R.string.itemPercentage, group.level.toString())
        sliderListener.setLevelLimit(group.levelLimit)
        // The listener is detached while the slider is moved programmatically
        sliderEffect.setSeekBarListener(null)
        sliderEffect.setProgress(group.level.coerceAtMost(group.levelLimit))
        sliderEffect.setSeekBarListener(sliderListener)
        lblGroupName.text = group.name
        lblDeviceCount.text =
            resources.getQuantityString(R.plurals.devicesCount, group.deviceCount, group.deviceCount)
        // As in handleSliderState, the toggle listener is detached while isChecked is set from
        // state, so only user taps reach setGroupOn.
        toggleGroup.setOnCheckedChangeListener(null)
        toggleGroup.isChecked = group.isOn
        toggleGroup.setOnCheckedChangeListener { _, checked ->
            viewModel.setGroupOn(checked)
        }
        if (::lightTabView.isInitialized) {
            lightTabView.setEmptyMessage(
                getString(R.string.emptyDescriptionGroupDetailsOverviewLights, group.name)
            )
        }
    }

    /**
     * Routes each action to an options sheet, a dialog or navigation; actions not listed here are
     * ignored.
     */
    override fun handleEvent(event: GroupDetailsAction) {
        when (event) {
            is GroupDetailsAction.Idle -> popBackOrHideKeyboard()
            is GroupDetailsAction.Options -> handleShowOptionsEvent(event)
            is GroupDetailsAction.Navigation -> handleNavigationEvent(event)
            is GroupDetailsAction.Dialog2.RemoveZone -> showRemoveZoneDialog(event)
            is GroupDetailsAction.Dialog.DeleteGroup -> showDeleteGroupDialog(event)
            is GroupDetailsAction.Dialog.DeleteLight -> showMoveLastLightDialog(event)
            is GroupDetailsAction.Status2.RemoveLight -> {
                // removeLight runs only when the dialog's Remove button is pressed.
                showRemoveLightDialog(event.light)
            }
            is GroupDetailsAction.Dialog2.LightSetting -> showRemoveLightFromSolnoTixDialog(event.light, true)
            is GroupDetailsAction.Dialog2.SetLight -> showRemoveLightFromSolnoTixDialog(event.light, false)
            is GroupDetailsAction.Dialog2.RemoveSensor -> {
                // Sensors and switches are removed only after the warning is confirmed. Going back
                // keeps them.
                withWarning {
                    viewModel.removeSensor(event.sensor)
                }
            }
            is GroupDetailsAction.Dialog2.RemoveSwitch -> {
                withWarning {
                    viewModel.removeSwitch(event.switchDevice)
                }
            }
            is GroupDetailsAction.Dialog2.RemoveSolnoTix -> {
                // isEnabled only picks the message; removeSolnoTix receives just the area.
                alertDialogBuilder()
                    .setTitle(R.string.titleSolnoTix)
                    .setMessage(
                        if (event.isEnabled) R.string.msgSolnoTixEnabled else R.string.msgSolnoTixDisabled
                    )
                    .setPositiveButton(R.string.labelOk) { _, _ ->
                        viewModel.removeSolnoTix(event.solnoTix)
                    }
                    .setNegativeButtonDismiss(R.string.labelCancel)
                    .show()
            }
            // The deletion's failure (the lights' delayed or immediate reset, as deleteGroup posts them).
            GroupDetailsAction.Status.Loading, GroupDetailsAction.Status.Unchanged -> alertDialogBuilder()
                .setTitle(R.string.resetErrorTitle).setMessage(R.string.resetErrorMessage).setPositiveButton(R.string.labelGotIt) { _, _ -> }.show()
            else -> {}
        }
    }

    /**
     * Most destinations go through navigateSafely with a forward transition. Sensors open an
     * activity instead, and zone addition and schedule editing launch with result handles whose
     * success triggers refresh.
     */
    private fun handleNavigationEvent(event: GroupDetailsAction.Navigation) {
        when (event) {
            is GroupDetailsAction.Navigation.SelectDevices -> showDeviceSelection(event)
            is GroupDetailsAction.Navigation.OpenLight -> navigateSafely(
                GroupDetailsFragmentDirections.toLight(event.light),
                withForwardTransition(createNavOptions())
            )
            is GroupDetailsAction.Navigation.OpenSensor -> startActivity(
                SensorDetailsActivity.createIntent(requireContext(), event.id)
            )
            is GroupDetailsAction.Navigation.ConfigureGroup -> navigateSafely(
                GroupDetailsFragmentDirections.toConfiguration(ConfigurationArgs(args.groupId)),
                withForwardTransition(createNavOptions())
            )
            is GroupDetailsAction.Navigation.ConfigureZone -> navigateSafely(
                GroupDetailsFragmentDirections.toConfiguration(ConfigurationArgs(zoneId = event.zoneId)),
                withForwardTransition(createNavOptions())
            )
            is GroupDetailsAction.Navigation.AddZone -> ZoneNavigator.launchZoneAdd(
                requireContext(),
                event.groupId,
                addZoneResult
            )
            is GroupDetailsAction.Navigation.OpenSwitch -> navigateSafely(
                GroupDetailsFragmentDirections.toSceneConfiguration(event.id, app.model3.LocalIdValue(args.groupId).toString()),
                withForwardTransition(createNavOptions())
            )
            is GroupDetailsAction.Navigation.RemoveGateway -> navigateSafely(
                GroupDetailsDirections.toGatewayRemoval(event.gatewayName)
            )
            is GroupDetailsAction.Navigation.OpenSchedule -> EditSolnoTixNavigator.launchForResult(
                requireContext(),
                event.solnoTix,
                editDaylightResult
            )
            // The other destinations wait in GroupDetailsFragment.rest.kt.
            else -> {}
        }
    }

    /**
     * The device picker is a bottom sheet whose buttons are enabled per device kind from the
     * event's four flags. The sheet closes itself through the dismiss callback, and additions
     * report back through addDeviceResult, which refreshes in every case.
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
            // A tap outside the sheet cancels it without adding anything.
            setCanceledOnTouchOutside(true)
            show()
        }
    }

    /**
     * Dispatches each options event to the matching sheet builder; each builder dismisses its
     * sheet before acting on the chosen option.
     */
    private fun handleShowOptionsEvent(event: GroupDetailsAction.Options) {
        when (event) {
            is GroupDetailsAction.Options.GroupOptions -> showGroupOptions(event.options)
            is GroupDetailsAction.Options.LightOptions -> showLightOptions(event.options)
            is GroupDetailsAction.Options.GatewayOptions -> showGatewayOptions(event.options)
            is GroupDetailsAction.Options.ZoneOptions -> showZoneOptions(event.options)
            is GroupDetailsAction.Options.RemoveLightOptions -> showRemoveLightOptions(event.options)
            is GroupDetailsAction.Options.MoveLightOptions -> showMoveLightOptions(event.options)
            is GroupDetailsAction.Options.SensorOptions -> showSensorOptions(event.options)
            is GroupDetailsAction.Options.SwitchOptions -> showSwitchOptions(event.options)
            is GroupDetailsAction.Options.SolnoTixOptions -> showSolnoTixOptions(event.options)
        }
    }

    /**
     * dialog is declared before it is built so the adapter's click lambda can close over it and
     * dismiss the sheet once the user picks.
     */
    private fun showGroupOptions(options: List<Any>) {
        var dialog: BottomSheetDialog? = null
        dialog = ListBottomSheetDialog(
            requireContext(),
            options,
            GroupOptionsAdapter { option ->
                dialog?.dismiss()
                // Enabled options go to settings or a toast, a rename option first asks for
                // confirmation (showing option.name) and runs resetGroup only on confirm, and
                // every other option goes to onGroupOptionSelected.
                if (option is GroupDetailsOption.EnabledOption) {
                    handleEnabledOption(option)
                } else if (option is GroupDetailsOption.RenameOption) {
                    alertDialogBuilder().setTitle(R.string.group_option_confirmation_title)
                        .setMessage(getString(R.string.group_option_confirmation_message, option.name))
                        .setPositiveButton(R.string.confirm) { _, _ ->
                            viewModel.resetGroup()
                        }.setNegativeButtonDismiss(R.string.cancel).show()
                } else {
                    viewModel.onGroupOptionSelected(option)
                }
            }
        )
        dialog.show()
    }

    /** The gateway options' sheet, whose choice GatewayOptionSelected routes. */
    private fun showGatewayOptions(options: List<Any>) {
        // The holder is created empty and handed to the listener before the sheet is assigned; the
        // listener reads element only when an option is clicked, by which time it is set.
        val dialog = Ref.ObjectRef<BottomSheetDialog?>()
        dialog.element = ListBottomSheetDialog(
            requireContext(),
            options,
            GatewayOptionsAdapter(GatewayOptionSelected(dialog, this))
        )
        dialog.element!!.show()
    }

    /** The light options' sheet, whose choice LightOptionListener routes. */
    private fun showLightOptions(options: List<Any>) {
        // Unlike the sensor, switch, daylight and zone sheets, this sheet is shown even when
        // options is empty.
        val dialog = Ref.ObjectRef<BottomSheetDialog>()
        dialog.element = ListBottomSheetDialog(
            requireContext(),
            options,
            LightOptionsAdapter { LightOptionListener(dialog, this).onLightOptionSelected(it as LightAssignment) }
        )
        dialog.element.show()
    }

    /** The remove options' sheet, whose choice RemoveLightOptionListener routes. */
    private fun showRemoveLightOptions(options: List<Any>) {
        // Only LightCommand entries survive filterIsInstance; anything else in options is dropped
        // before OptionBuilder adds the footer items.
        val dialog = Ref.ObjectRef<BottomSheetDialog>()
        dialog.element = ListBottomSheetDialog(
            requireContext(),
            OptionBuilder.buildFooterItems(options.filterIsInstance<LightCommand>()),
            DelegatingListAdapter(
                RemoveLightOptionDelegate { RemoveLightOptionListener(dialog, this).onRemoveLightOptionSelected(it as LightCommand) }
            )
        )
        dialog.element.show()
    }

    /**
     * Only LightSchedule entries are kept and grouped under headers; the sheet is dismissed before
     * the choice is forwarded, and no empty check is made.
     */
    private fun showMoveLightOptions(options: List<Any>) {
        var dialog: BottomSheetDialog? = null
        dialog = ListBottomSheetDialog(
            requireContext(),
            OptionBuilder.buildOptionsWithHeaders(options.filterIsInstance<LightSchedule>()),
            DelegatingListAdapter(
                MoveLightOptionDelegate {
                    dialog?.dismiss()
                    viewModel.onMoveLightOptionSelected(it)
                }
            )
        )
        dialog.show()
    }

    /**
     * With no options nothing is shown, so the sensor options action is silently ignored.
     */
    private fun showSensorOptions(options: List<Any>) {
        if (options.isNotEmpty()) {
            // The choice goes through SensorOptionListener, which closes the sheet first.
            val dialog = Ref.ObjectRef<BottomSheetDialog>()
            dialog.element = ListBottomSheetDialog(
                requireContext(),
                options,
                SensorOptionsAdapter(SensorOptionListener(dialog, this)::onSensorOptionSelected)
            )
            dialog.element.show()
        }
    }

    private fun showSwitchOptions(options: List<Any>) {
        if (options.isNotEmpty()) {
            // The choice goes through SwitchOptionListener, which closes the sheet first.
            val dialog = Ref.ObjectRef<BottomSheetDialog>()
            dialog.element = ListBottomSheetDialog(
                requireContext(),
                options,
                SwitchOptionsAdapter(SwitchOptionListener(dialog, this)::onSwitchOptionSelected)
            )
            dialog.element.show()
        }
    }

    private fun showSolnoTixOptions(options: List<Any>) {
        if (options.isNotEmpty()) {
            // The choice goes through DaylightOptionSelected, which closes the sheet first.
            val dialog = Ref.ObjectRef<BottomSheetDialog?>()
            dialog.element = ListBottomSheetDialog(
                requireContext(),
                options,
                DaylightOptionAdapter(DaylightOptionSelected(dialog, this))
            )
            dialog.element!!.show()
        }
    }

    /**
     * An empty option list shows nothing. A chosen option first closes the sheet.
     */
    private fun showZoneOptions(options: List<Any>) {
        if (options.isNotEmpty()) {
            var dialog: BottomSheetDialog? = null
            dialog = ListBottomSheetDialog(
                requireContext(),
                options,
                ZoneOptionsAdapter {
                    dialog?.dismiss()
                    // A basic zone option goes through a confirmation dialog; every other option
                    // type goes straight to onZoneOptionSelected.
                    if (it is ZoneOption.ZoneOptionBasic) confirmZoneZgpRemoval(it.zone) else viewModel.onZoneOptionSelected(it)
                }
            )
            dialog.show()
        }
    }

    /**
     * Asks for confirmation first (as ZoneOptionListener does). ZGP device removal runs only on
     * OK, and Cancel just dismisses.
     */
    private fun confirmZoneZgpRemoval(zone: ZoneSummary) {
        alertDialogBuilder().setTitle(R.string.delete_zone)
            .setMessage(R.string.delete_zone_description)
            .setPositiveButton(R.string.ok) { _, _ ->
                viewModel.onRemoveZoneZgpDevicesAction(zone)
            }
            .setNegativeButtonDismiss(R.string.cancel).show()
    }

    /**
     * Returns the dialog already shown. A null onConfirm makes Continue behave like Go back,
     * closing without action.
     */
    private fun withWarning(onConfirm: (() -> Unit)?): AlertDialog {
        return warningAlertDialogBuilder()
            .setTitle(R.string.titleGroupDetailsWarning)
            .setMessage(R.string.msgGroupDetailsOptionsWarning)
            .setPositiveButton(R.string.labelContinue) { _, _ -> onConfirm?.invoke() }
            .setNegativeButtonDismiss(R.string.labelGoBack)
            .show()
    }

    /** The flag the deletion's warning check gives picks the message. */
    private fun showDeleteGroupDialog(event: GroupDetailsAction.Dialog.DeleteGroup) {
        // deleteGroup runs only on OK; Cancel just closes the dialog.
        alertDialogBuilder()
            .setTitle(R.string.titleDeleteGroup)
            .setMessage(if (event.showDevicesPoweredOnWarning) R.string.msgDeleteGroupMultiple else R.string.msgDeleteGroupSingle)
            .setPositiveButton(R.string.labelOk) { _, _ ->
                viewModel.deleteGroup()
            }
            .setNegativeButtonDismiss(R.string.labelCancel)
            .show()
    }

    private fun showRemoveLightDialog(light: Light2) {
        alertDialogBuilder()
            .setTitle(R.string.titleRemoveLight)
            .setMessage(R.string.msgRemoveLight)
            .setPositiveButton(R.string.labelRemove) { _, _ ->
                viewModel.removeLight(light)
            }
            .setNegativeButtonDismiss(R.string.labelCancel)
            .show()
    }

    /** The light's removal from its daylight area, once confirmed; the message tells when the area goes with it. */
    private fun showRemoveLightFromSolnoTixDialog(light: Light2, lastLight: Boolean) {
        alertDialogBuilder()
            .setTitle(R.string.titleSolnoTix)
            .setMessage(if (lastLight) R.string.msgRemoveLastLightFromSolnoTix else R.string.msgRemoveLightFromSolnoTix)
            .setPositiveButton(R.string.labelRemove) { _, _ ->
                viewModel.onRemoveLightFromSolnoTixConfirmedAction(light)
            }
            .setNegativeButtonDismiss(R.string.labelCancel)
            .show()
    }

    /** The move of a zone's only light, once confirmed: the zone goes before the light moves. */
    private fun showMoveLastLightDialog(event: GroupDetailsAction.Dialog.DeleteLight) {
        alertDialogBuilder()
            .setTitle(R.string.titleMoveToZone)
            .setMessage(R.string.msgRemoveZoneSingle)
            .setPositiveButton(R.string.labelOk) { _, _ ->
                viewModel.moveLightToZone(event.lightAddress, event.targetZoneId)
            }
            .setNegativeButtonDismiss(R.string.labelCancel)
            .show()
    }

    /**
     * hasMultiple picks the message only; on OK the whole zone is passed to removeZone.
     */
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

    /**
     * An enabled option opens the group settings screen; a disabled one shows a long toast
     * explaining the settings are blocked, without navigating.
     */
    private fun handleEnabledOption(option: GroupDetailsOption.EnabledOption) {
        if (option.isEnabled) {
            navigateSafely(
                GroupDetailsFragmentDirections.toGroupSettings(args.groupId),
                withForwardTransition(createNavOptions())
            )
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.blockDeviceSettings),
                Toast.LENGTH_LONG
            ).show()
        }
    }


    /**
     * Builds the pager's adapter from a page-view factory, a title lookup and the page list, then
     * wires the tabs, the tab selection callback and the page indicator. Each page is a
     * RecyclerListView over its LiveData list, with zone headers handled by TestableZoneAdapter
     * and device rows by delegates.
     */
    private fun setupPager(pages: List<Page>) {
        with(binding) {
            val viewPagerAdapter = ViewPagerAdapter(
                { _, page ->
                    when (page as Page) {
                        // The light page combines zone headers, light rows, daylight area rows and
                        // banners; light and daylight rows share the same toggle and click
                        // handlers and route their options to onLightOptionsAction.
                        Page.LIGHTS -> RecyclerListView(
                            requireContext(),
                            lightsAdapter,
                            ZoneAdapter(
                                CompoundDelegateAdapter(
                                    TestableZoneAdapter(
                                        onExpand = ZoneChosen(this@GroupDetailsFragment),
                                        onCollapse = ZoneUnchecked(this@GroupDetailsFragment),
                                        onOptionsClick = ZoneEdited(this@GroupDetailsFragment),
                                        onConfigurationClick = ZoneConfigurationSelected(this@GroupDetailsFragment),
                                        onToggleChanged = ZoneToggled(this@GroupDetailsFragment),
                                        onSliderChanged = ZoneSliderChanged(this@GroupDetailsFragment)
                                    ),
                                    ZoneLightTypeAdapter(
                                        onToggleStateChange = DeviceToggled(this@GroupDetailsFragment),
                                        onClick = DeviceSelected(this@GroupDetailsFragment),
                                        onOptionsClick = { viewModel.onLightOptionsAction(it) }
                                    ),
                                    ZoneDaylightAdapter(
                                        onSolnoTixOptionsClick = SolnoTixSelected(this@GroupDetailsFragment),
                                        onToggleStateChange = DeviceToggled(this@GroupDetailsFragment),
                                        onClick = DeviceSelected(this@GroupDetailsFragment),
                                        onOptionsClick = { viewModel.onLightOptionsAction(it) }
                                    ),
                                    BannerAdapterDelegate()
                                )
                            ),
                            itemDecoration = SpacingItemDecoration(
                                resources.getDimensionPixelSize(R.dimen.spacingListItem)
                            ),
                            recyclerViewAdapter = { containerMotion.transitionToStart() }
                        ).apply {
                            // The empty message is filled from the latest state at creation time;
                            // later group states update it through lightTabView.
                            setEmptyMessage(
                                getString(
                                    R.string.emptyDescriptionGroupDetailsOverviewLights,
                                    (viewModel.stateLiveData.value?.data as? GroupDetailsState)?.group?.value?.name
                                )
                            )
                            setEmptyImage(R.drawable.imgEmptyLights)
                            // Storing the view lets handleGroupState keep the empty message in
                            // step with the group name.
                            lightTabView = this
                        }
                        // Sensor rows cast their item to app.model2.Sensor before passing it on,
                        // so this list must carry only sensors as device children; zone options
                        // here go to onSensorZoneOptionsAction.
                        Page.SENSORS -> RecyclerListView(
                            requireContext(),
                            sensorsAdapter,
                            ZoneAdapter(
                                CompoundDelegateAdapter(
                                    TestableZoneAdapter(
                                        onExpand = ZoneChosen(this@GroupDetailsFragment),
                                        onCollapse = ZoneUnchecked(this@GroupDetailsFragment),
                                        onOptionsClick = { viewModel.onSensorZoneOptionsAction(it.zone) },
                                        onConfigurationClick = { }
                                    ),
                                    SensorItemDelegate(
                                        { viewModel.onSensorSelected(it as app.model2.Sensor) },
                                        { viewModel.onSensorOptionsAction(it as app.model2.Sensor) }
                                    )
                                )
                            ),
                            itemDecoration = SpacingItemDecoration(
                                resources.getDimensionPixelSize(R.dimen.spacingListItem)
                            ),
                            recyclerViewAdapter = { containerMotion.transitionToStart() }
                        ).apply {
                            setEmptyMessage(getString(R.string.emptyDescriptionGroupSensors))
                            setEmptyImage(R.drawable.imgEmptySensors)
                        }
                        // Switch rows open details through onSwitchDetailsAction, with
                        // SelectGroupItem as their second callback; zone configuration clicks do
                        // nothing on this tab.
                        Page.SWITCHES -> RecyclerListView(
                            requireContext(),
                            switchesAdapter,
                            ZoneAdapter(
                                CompoundDelegateAdapter(
                                    TestableZoneAdapter(
                                        onExpand = ZoneChosen(this@GroupDetailsFragment),
                                        onCollapse = ZoneUnchecked(this@GroupDetailsFragment),
                                        onOptionsClick = { viewModel.onSwitchZoneOptionsAction(it.zone) },
                                        onConfigurationClick = { }
                                    ),
                                    SwitchItemDelegate({ viewModel.onSwitchDetailsAction(it as app.model2.Switch2) }, SelectGroupItem(this@GroupDetailsFragment))
                                )
                            ),
                            itemDecoration = SpacingItemDecoration(
                                resources.getDimensionPixelSize(R.dimen.spacingListItem)
                            ),
                            recyclerViewAdapter = { containerMotion.transitionToStart() }
                        ).apply {
                            setEmptyMessage(getString(R.string.emptyDescriptionGroupSwitches))
                            setEmptyImage(R.drawable.imgEmptySwitches)
                        }
                        // Gateway row clicks do nothing; only the options callback reaches the
                        // view model, cast to app.model2.Gateway.
                        Page.GATEWAYS -> RecyclerListView(
                            requireContext(),
                            gatewaysAdapter,
                            ZoneAdapter(
                                CompoundDelegateAdapter(
                                    TestableZoneAdapter(
                                        onExpand = ZoneChosen(this@GroupDetailsFragment),
                                        onCollapse = ZoneUnchecked(this@GroupDetailsFragment),
                                        onOptionsClick = ZoneEdited(this@GroupDetailsFragment),
                                        onConfigurationClick = { }
                                    ),
                                    // The gateway's details wait in GroupDetailsViewModel.rest.kt.
                                    GatewayItemDelegate({ }, { viewModel.onGatewayOptionsAction(it as app.model2.Gateway) })
                                )
                            ),
                            itemDecoration = SpacingItemDecoration(
                                resources.getDimensionPixelSize(R.dimen.spacingListItem)
                            ),
                            recyclerViewAdapter = { containerMotion.transitionToStart() }
                        ).apply {
                            setEmptyMessage(getString(R.string.emptyDescriptionGroupGateways))
                            setEmptyImage(R.drawable.imgEmptyGateways)
                        }
                    }
                },
                { page ->
                    when (page as Page) {
                        // These titles are what setupWithViewPager puts on the tabs.
                        Page.LIGHTS -> getString(R.string.labelLights)
                        Page.SENSORS -> getString(R.string.labelSensors)
                        Page.SWITCHES -> getString(R.string.labelSwitches)
                        Page.GATEWAYS -> getString(R.string.labelGateways)
                    }
                },
                pages
            )
            // The adapter must be set before setupWithViewPager, which builds the tabs from the
            // adapter's pages and titles.
            pagerGroup.adapter = viewPagerAdapter
            tabLayoutGroup.setupWithViewPager(pagerGroup)
            // The tab position is mapped back to its Page through the adapter, so tab order always
            // matches the pages list passed in.
            tabLayoutGroup.addOnTabSelectedListener(
                SpecialTabSelectedListener({ tab ->
                    viewModel.onPageSelected(pagerGroup.withCurrentAdapter { this.pages[tab.position] })
                })
            )
            // The indicator listener gets the tutorial label, its animation view, the adapter and
            // the pager, and is kept in tooltipPageChangeListener after being registered.
            val pageChangeListener = PageIndicatorListener(
                lblAddGroupCreateTutorialMessage,
                viewAddTutorialAnimation,
                viewPagerAdapter,
                pagerGroup
            )
            pagerGroup.addOnPageChangeListener(pageChangeListener)
            tooltipPageChangeListener = pageChangeListener
        }
    }

    /**
     * Runs getter on the pager's adapter as a ViewPagerAdapter. A missing adapter or any other
     * adapter type throws IllegalArgumentException naming the actual class, which is null before
     * setupPager.
     */
    private fun <T> ViewPager.withCurrentAdapter(getter: ViewPagerAdapter.() -> T): T =
        (
            adapter as? ViewPagerAdapter
                ?: throw IllegalArgumentException(
                    "Adapter is not of type ${ViewPagerAdapter::class.java}, " +
                        "but ${adapter?.javaClass}"
                )
            ).getter()

    /**
     * Each zone yields a list and flatten concatenates them in zone order; for example an unzoned
     * container with 2 gateways followed by a zone with 1 gateway gives [Child, Child,
     * ExpandableGroup].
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
     * Gateways outside any zone are listed as bare children with no header, while a real zone
     * becomes one expandable group.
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
            // The group is kept only when the zone has gateways: isVisibleOn passes every
            // user-created zone, so the gatewayCount check also hides a user zone with
            // gatewayCount 0.
            listOfNotNull(
                group.takeIf {
                    container.header.zone.summary.isVisibleOn(Page.GATEWAYS) &&
                        container.header.zone.summary.gatewayCount > 0
                }
            )
        }
    }

    /**
     * The divider, when present, sits between the lights and the daylight areas. For example, 2
     * lights, the divider and 1 area give [L1, L2, divider, A1].
     */
    private fun findLightEntry(container: ZoneContainer): List<Any> {
        val children = container.devicesDivider?.let { divider ->
            container.lights.map { Child(it) } + Child(divider) + container.daylightAreas.map { Child(it) }
        } ?: (container.lights.map { Child(it) } + container.daylightAreas.map { Child(it) })
        // A notice comes before the zone's group and is listed even when the group itself is
        // hidden; for example a notice on a zone with no lights that is not user-created gives
        // [Child(notice)].
        return listOfNotNull(
            container.notice?.let { Child(it) },
            ExpandableGroup(container.header, children, container.isExpanded)
                .takeIf { container.header.zone.summary.isVisibleOn(Page.LIGHTS) }
        )
    }

    /**
     * Unlike gateways, unzoned containers are not flattened here; every zone gets a group, kept
     * only when visible on the switch tab.
     */
    private fun findSwitchEntry(container: ZoneContainer): List<Any> {
        val group = ExpandableGroup(
            container.header,
            container.switches.map { Child(it) },
            container.isExpanded
        )
        return listOfNotNull(group.takeIf { container.header.zone.summary.isVisibleOn(Page.SWITCHES) })
    }

    /**
     * Same shape as findSwitchEntry, using the sensor children and the sensor count.
     */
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
            // The when has no else branch, so adding a Page value fails to compile until it gets a
            // case here. For example, a zone that is not user-created with sensorCount 0 and
            // lightCount 2 shows on LIGHTS but not on SENSORS.
            Page.LIGHTS -> lightCount > 0
            Page.SWITCHES -> switchCount > 0
            Page.SENSORS -> sensorCount > 0
            Page.GATEWAYS -> gatewayCount > 0
        }
}
