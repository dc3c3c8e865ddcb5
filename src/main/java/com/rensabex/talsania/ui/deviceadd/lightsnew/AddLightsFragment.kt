/*
 * Runs a two-page screen for adding lights: a search page of discovered lights and a page of
 * lights already added, both fed from the view model's PageState. onState copies parts of that
 * state into LiveData fields the fragment owns, which the page views observe. Clicks from those
 * views come back through two event LiveData fields and are passed on to the view model. One-shot
 * UiEffect events either open dialogs or finish the activity. Queue progress drives MotionLayout
 * transitions, some of them delayed on a main-thread handler that is cleared when the view is
 * destroyed.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import app.deviceadd.lights.AddLightOptionAdapter
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rensabex.talsania.R
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.databinding.FragmentLightsAddBinding
import com.rensabex.talsania.ext.addOnBackPressedCallback
import com.rensabex.talsania.ui.bottomsheet.ListBottomSheetDialog
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.ViewPagerOnPageChangeListener
import com.rensabex.talsania.ui.common.delegates.viewBinding
import com.rensabex.talsania.ui.deviceadd.common.AddedDeviceEvent
import com.rensabex.talsania.ui.deviceadd.common.AddedDevicesView
import com.rensabex.talsania.ui.deviceadd.common.DeviceAddItem
import com.rensabex.talsania.ui.deviceadd.common.DiscoverDevicesView
import app.devicelist.ui.AddedState
import app.devicelist.ui.DeviceListState
import dialog.setNegativeButtonCancel
import app.model2.Commissionable
import app.model2.Light2
import app.model2.RemoteDevice
import app.ui.slider.ViewPagerAdapter

class AddLightsFragment :
    BaseFragment<PageState, UiEffect>(R.layout.fragment_lights_add) {
    private val binding by viewBinding(FragmentLightsAddBinding::bind)

    /**
     * Must be assigned before provideViewModel or any click handler runs; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AddLightsViewModel

    /**
     * Written only in onState and read by DiscoverDevicesView on the search page.
     */
    private val discoverySource = MutableLiveData<DeviceListState>()

    /**
     * Holds the added list together with the torchable-nearby flag, so both the added and
     * hasTorchableDeviceNearby updates rebuild the whole AddedState.
     */
    private val addedItems = MutableLiveData<AddedState>()

    /**
     * Filled by DiscoverDevicesView and drained by observeDiscoveryEvents.
     */
    private val discoveryEvents = MutableLiveData<DeviceAddItem>()

    /**
     * Filled by AddedDevicesView and drained by observeAddedEvents.
     */
    private val addedEvents = MutableLiveData<AddedDeviceEvent<Light2>>()

    /**
     * Holds the delayed queue-hide transition; it is cleared when the queue becomes visible again
     * and when the view is destroyed.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        // Drops any pending transition so the delayed lambda cannot touch binding after the view
        // is gone.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun provideViewModel(): BaseViewModel = viewModel

    override fun onEvent(event: UiEffect) {
        when (event) {
            is UiEffect.Finish -> activity?.run {
                // A successful finish reports RESULT_OK to the host activity, anything else
                // RESULT_CANCELED, before the activity finishes.
                setResult(if (event.success) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                supportFinishAfterTransition()
            }
            is UiEffect.ShowOptions ->
                showOptionsDialog(event.options)
            UiEffect.ShowResetDialog ->
                showResetDialog()
            UiEffect.Retry ->
                showNoLightsDialog()
            UiEffect.Dismiss ->
                showMessageDialog()
            is UiEffect.ShowTorchingSelectionDialog ->
                showTorchDialog(event.devices)
            is UiEffect.Cancel ->
                showConfirmDialog()
            UiEffect.ShowRetryDialog ->
                showRetryDialog()
        }
    }

    override fun onState(state: PageState) {
        binding.run {
            state.lights.consumePending { lights ->
                discoverySource.value = lights
                if (lights.isRefreshInProgress) {
                    hideTabs()
                } else {
                    showTabs()
                }
                // Rebuilds the tabs from the adapter so that the titles, which titleCreator
                // computes from the current counts, show the new number of found lights.
                viewTabs.setupWithViewPager(viewPager)
            }

            state.added.consumePending {
                addedItems.value =
                    AddedState(it, state.hasTorchableDeviceNearby.value == true)
                viewTabs.setupWithViewPager(viewPager)
            }

            state.queueStats.consumePending { stats ->
                viewQueue.updateProgress(stats.count, stats.executed, stats.skipped)
                // A missing finish flag counts as hidden.
                val addedButtonVisible = state.isFinishVisible.value ?: false
                if (stats.isVisible) {
                    // Cancels a pending hide, so a delayed transition queued while the queue was
                    // hidden cannot override the visible-queue state.
                    mainHandler.removeCallbacksAndMessages(null)
                    motionLayout.transitionToState(
                        getTransitionId(
                            isAddedVisible = addedButtonVisible,
                            isQueueVisible = true,
                        ),
                    )
                } else {
                    mainHandler.postDelayed(
                        {
                            // Finish visibility is read again from the view model when the delay
                            // ends, not taken from this state, because it may change during the
                            // wait.
                            val finishVisible =
                                viewModel.state().value?.data?.isFinishVisible?.value ?: false
                            motionLayout.transitionToState(
                                getTransitionId(finishVisible, isQueueVisible = false),
                            )
                        },
                        timeoutMillis,
                    )
                }
            }

            state.hasTorchableDeviceNearby.consumePending { nearby ->
                addedItems.postValue(
                    AddedState(state.added.value.orEmpty(), nearby),
                )
                if (nearby) {
                    // The index comes from the order of Pages.ALL, so reordering that list changes
                    // which tab opens here.
                    viewPager.currentItem = Pages.ALL.indexOf(Pages.ADDED)
                }
                showTabs()
            }

            state.group.consumePending {
                toolbar.subtitle = it?.name
            }

            state.isFinishEnabled.consumePending {
                titleText.isEnabled = it
            }

            state.isFinishVisible.consumePending {
                // Both flags decide the transition; a missing queue-stats value counts as the
                // queue being hidden.
                motionLayout.transitionToState(
                    getTransitionId(
                        it,
                        state.queueStats.value?.isVisible ?: false,
                    ),
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addOnBackPressedCallback { viewModel.onBackClicked() }
        initUi()
    }

    private fun hideTabs() = binding.run {
        viewTabs.visibility = View.INVISIBLE
        appBar.elevation = 0f
    }

    private fun showTabs() = binding.run {
        viewTabs.visibility = View.VISIBLE
        appBar.elevation = resources.getDimension(R.dimen.tabs_elevation)
    }

    /**
     * Queue visibility takes priority. For example, (added=true, queue=true) gives
     * transitionShowTabs, (true, false) gives transitionHideTabsWithSearch, and (false, false)
     * gives transitionDefault.
     */
    private fun getTransitionId(isAddedVisible: Boolean, isQueueVisible: Boolean): Int {
        return when {
            isQueueVisible -> R.id.transitionShowTabs
            isAddedVisible && !isQueueVisible -> R.id.transitionHideTabsWithSearch
            else -> R.id.transitionDefault
        }
    }

    private fun createViewPagerAdapter(): ViewPagerAdapter {
        return ViewPagerAdapter(
            viewCreator = { _, item ->
                when (item as Pages) {
                    Pages.SEARCH ->
                        DiscoverDevicesView(requireContext(), discoverySource, discoveryEvents)
                    Pages.ADDED ->
                        AddedDevicesView(requireContext(), addedItems, addedEvents)
                }
            },
            titleCreator = { item ->
                val state = viewModel.state().value
                val addedCount = state?.data?.added?.value?.size ?: 0
                val discoverCount = state?.data?.lights?.value?.devices?.size ?: 0
                when (item as Pages) {
                    Pages.SEARCH -> if (discoverCount > 0) {
                        getString(
                            R.string.add_lights_tab_found_count,
                            discoverCount.toString(),
                        )
                    } else {
                        getString(R.string.add_lights_tab_found)
                    }
                    Pages.ADDED -> if (addedCount > 0) {
                        getString(
                            R.string.add_lights_tab_added_count,
                            addedCount.toString(),
                        )
                    } else {
                        getString(R.string.add_lights_tab_added)
                    }
                }
            },
            items = Pages.ALL,
        )
    }

    private fun initUi() {
        binding.apply {
            viewQueue.onStopClicked = { viewModel.onStopQueueClicked() }
            // Closing only runs the motion layout back to its start state; the view model is not
            // told.
            viewQueue.onCloseClicked = { motionLayout.transitionToStart() }
            toolbar.apply {
                setNavigationIcon(R.drawable.ic_navigation_back)
                setTitle(R.string.add_lights_title)
                setToolbarBackAction { viewModel.onBackClicked() }
            }
            updateMenu()
            setupPager()
            titleText.setOnClickListener {
                viewModel.onFinishClicked()
            }
            fab.apply {
                // The action button starts hidden, and nothing here makes it visible.
                visibility = View.GONE
                setOnClickListener {
                    viewModel.onActionButtonClicked()
                }
            }
        }
    }

    @Suppress("ComplexMethod")
    private fun observeDiscoveryEvents() {
        // Observed with viewLifecycleOwner, so forwarding stops when the view is destroyed. Each
        // DeviceAddItem subtype maps to its own view model handler.
        discoveryEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is DeviceAddItem.ActiveLight ->
                    viewModel.onActiveLightClicked(event.light)
                is DeviceAddItem.BlockedLight ->
                    viewModel.onBlockedLightClicked(event.light)
                is DeviceAddItem.CompatibleLight ->
                    viewModel.onCompatibleLightClicked(event.light)
                is DeviceAddItem.PendingLight ->
                    viewModel.onPendingLightClicked(event.light)
                is DeviceAddItem.UnavailableLight ->
                    viewModel.onUnavailableLightClicked(event.light)
            }
        }
    }

    private fun observeAddedEvents() {
        addedEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is AddedDeviceEvent.Identify ->
                    viewModel.onIdentifyClicked(event.light)
                is AddedDeviceEvent.Remove ->
                    viewModel.onRemoveClicked(event.light)
            }
        }
    }

    private fun setupPager() = binding.run {
        viewPager.adapter = createViewPagerAdapter()
        viewTabs.setupWithViewPager(viewPager)
        // On each page change, the menu is rebuilt for the new page and the view model receives
        // the Pages entry at that position.
        viewPager.addOnPageChangeListener(
            ViewPagerOnPageChangeListener {
                refreshToolbar()
                viewModel.onPageSelected(Pages.ALL[it])
            },
        )
        // Registered here because setupPager runs from onViewCreated, where viewLifecycleOwner is
        // available.
        observeDiscoveryEvents()
        observeAddedEvents()
    }

    private fun refreshToolbar() {
        binding.toolbar.apply {
            // Clearing before inflating keeps repeated calls from stacking duplicate menu items.
            menu.clear()
            inflateMenu(R.menu.menu_add_lights)
            // Add-more is shown only while the search page is current.
            menu.findItem(R.id.menuAddMore).isVisible =
                (Pages.ALL[binding.viewPager.currentItem] == Pages.SEARCH)
        }
    }

    private fun updateMenu() {
        binding.toolbar.apply {
            refreshToolbar()
            // Returns true for the two handled items; any other item returns false so other
            // handlers may take it.
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menuAddMore -> {
                        viewModel.reloadIfLoaded(); true
                    }
                    R.id.menuReset -> {
                        viewModel.onResetClicked(); true
                    }
                    else -> false
                }
            }
        }
    }

    private fun showRetryDialog() {
        // The dialog cannot be cancelled, so the only way out is OK, which calls onRetryClicked.
        alertDialogBuilder()
            .setTitle(R.string.retry_dialog_title)
            .setMessage(R.string.retry_dialog_message)
            .setPositiveButton(R.string.ok) { _, _ -> viewModel.onRetryClicked() }
            .setCancelable(false)
            .show()
    }

    private fun showResetDialog() {
        dialogBuilder()
            .setTitle(R.string.reset_dialog_title)
            .setMessage(R.string.reset_dialog_message)
            .setPositiveButton(R.string.ok) { _, _ -> viewModel.onResetConfirmed() }
            .setCancelable(false)
            .show()
    }

    private fun showNoLightsDialog() {
        alertDialogBuilder()
            .setTitle(R.string.no_lights_dialog_title)
            .setMessage(R.string.no_lights_dialog_message)
            .setNegativeButtonCancel(R.string.cancel)
            .show()
    }

    private fun showConfirmDialog() {
        alertDialogBuilder()
            .setTitle(R.string.confirm_dialog_title)
            .setMessage(R.string.confirm_dialog_message)
            .setNegativeButtonCancel(R.string.cancel)
            .show()
    }

    private fun showTorchDialog(devices: List<Commissionable>) {
        // Each Commissionable's device must be a RemoteDevice or the cast throws. The chosen index
        // maps back into the same devices list, so names and entries stay aligned.
        dialogBuilder()
            .setTitle("Select a light to torch")
            .setItems(
                devices
                    .map { (it.device as RemoteDevice).name }
                    .toTypedArray(),
            ) { _, which -> viewModel.onTorchDeviceSelected(devices[which]) }
            .show()
    }

    private fun showOptionsDialog(options: List<AddLightOption>) {
        // The lateinit local lets the adapter's click lambda dismiss the dialog that is created in
        // the same expression; the lambda only runs after the assignment.
        lateinit var dialog: BottomSheetDialog
        dialog = ListBottomSheetDialog(
            context = requireContext(),
            options = options,
            adapter = AddLightOptionAdapter {
                // Clicks are assumed to carry AddLightOption items, because the options passed in
                // are of that type.
                viewModel.onOptionSelected(it as AddLightOption)
                dialog.dismiss()
            },
        )
        dialog.show()
    }

    private fun showMessageDialog() {
        alertDialogBuilder()
            .setTitle(R.string.message_dialog_title)
            .setMessage(R.string.message_dialog_message)
            .setNegativeButtonCancel(R.string.cancel)
            .show()
    }
}
