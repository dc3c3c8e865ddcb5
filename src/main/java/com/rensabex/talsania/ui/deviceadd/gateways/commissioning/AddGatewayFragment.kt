/*
 * Runs the gateway commissioning screen as a two-page pager of discovered and added devices.
 * onState routes the discovery, added, subtitle and enabled parts of ProjectPayload through
 * consumePending into the toolbar, the finish button and local LiveData that the page views
 * observe. Taps in those views come back through two event LiveData and become view model calls.
 * Step events show or cancel a progress dialog, and the finished event closes the activity with
 * RESULT_OK. initUi runs from onViewCreated because it needs the binding and viewLifecycleOwner.
 */
package com.rensabex.talsania.ui.deviceadd.gateways.commissioning

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.rensabex.talsania.arch.LoadingState
import com.rensabex.talsania.core.GatewayCommissioningStep
import com.rensabex.talsania.databinding.FragmentGatewayAddBinding
import com.rensabex.talsania.ext.addOnBackPressedCallback
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.ViewPagerOnPageChangeListener
import com.rensabex.talsania.ui.common.delegates.createViewBinding
import com.rensabex.talsania.ui.deviceadd.common.AddedDeviceEvent
import com.rensabex.talsania.ui.deviceadd.common.AddedDevicesView
import com.rensabex.talsania.ui.deviceadd.common.DeviceAddItem
import com.rensabex.talsania.ui.deviceadd.common.DiscoverDevicesView
import app.devicelist.ui.AddedState
import app.devicelist.ui.DeviceListState
import addgateway.ProjectPayload
import app.model2.Gateway
import com.rensabex.talsania.R.drawable as AppNavigation
import app.resources.AppResourceIds
import app.resources.BaseResourceIds
import app.resources.ColorResourceIds
import app.resources.ViewIds
import app.ui.slider.ViewPagerAdapter

class AddGatewayFragment :
    BaseFragment<ProjectPayload, AddGatewayEvent>(BaseResourceIds.fragmentGatewayAdd) {

  /**
   * This class never assigns it, so it must be set before provideViewModel or any listener reads
   * it; otherwise Kotlin throws UninitializedPropertyAccessException.
   */
  lateinit var viewModel: AddGatewayViewModel

  /**
   * State holders that the page views read; only onState writes to them.
   */
  private val discoveredDevices = MutableLiveData<DeviceListState>()
  private val addedDevices = MutableLiveData<AddedState>()

  /**
   * The page views post user actions here, and observeDiscovery and observeAdded turn them into
   * view model calls.
   */
  private val discoveryEvents = MutableLiveData<DeviceAddItem>()
  private val addedEvents = MutableLiveData<AddedDeviceEvent<Gateway>>()

  private val binding by createViewBinding(FragmentGatewayAddBinding::bind)

  /**
   * The first lambda builds the view for a page. The second builds its tab title from the view
   * model's current state, so titles change only when setupWithViewPager asks for them again.
   */
  private fun createViewPagerAdapter(): ViewPagerAdapter =
      ViewPagerAdapter(
          { _, page ->
            when (page as Pages) {
              Pages.SEARCH ->
                  DiscoverDevicesView(requireContext(), discoveredDevices, discoveryEvents)
              Pages.ADDED -> AddedDevicesView(requireContext(), addedDevices, addedEvents)
            }
          },
          { page ->
            val addedDevicesCount =
                viewModel.stateLiveData.value?.payload?.added?.value?.size ?: 0
            val discoveredDevicesCount =
                viewModel.stateLiveData.value?.payload?.discovery?.value?.devices?.size ?: 0
            when (page as Pages) {
              Pages.SEARCH ->
                  if (discoveredDevicesCount > 0)
                      getString(
                          AppResourceIds.searchTabWithCount,
                          discoveredDevicesCount.toString())
                  else getString(AppResourceIds.searchTab)
              Pages.ADDED ->
                  if (addedDevicesCount > 0)
                      getString(AppResourceIds.addedTabWithCount, addedDevicesCount.toString())
                  else getString(AppResourceIds.addedTab)
            }
          },
          Pages.getAll())

  private fun hideTabs() {
    // INVISIBLE keeps the tab bar's space in the layout, while GONE removes the button's space.
    binding.viewTabs.visibility = View.INVISIBLE
    binding.btnFinishAdding.visibility = View.GONE
  }

  private fun initUi() {
    with(binding.toolbar) {
      setNavigationIcon(AppNavigation.backIcon)
      setTitle(AppResourceIds.addGatewayTitle)
      // The toolbar back arrow calls onDone, the same as the system back callback registered in
      // onViewCreated.
      setToolbarBackAction(this) {
        viewModel.onDone()
      }
    }

    // The pager has no adapter yet, so currentItem is 0, which is SEARCH, and the search item
    // starts out visible.
    updateMenu()

    setupPager()

    with(binding) { btnFinishAdding.setOnClickListener { viewModel.onFinishClicked() } }
  }

  private fun observeAdded() {
    addedEvents.observe(viewLifecycleOwner) { event ->
      when (event) {
        is AddedDeviceEvent.Remove -> viewModel.onRemoveGroupDevice(event.light)
        is AddedDeviceEvent.Identify -> {}
      }
    }
  }

  private fun observeDiscovery() {
    discoveryEvents.observe(viewLifecycleOwner) { event ->
      when (event) {
        is DeviceAddItem.BlockedLight -> {}
        is DeviceAddItem.CompatibleLight -> {}
        is DeviceAddItem.ActiveLight -> viewModel.onAddEvent(event.light)
        is DeviceAddItem.UnavailableLight -> viewModel.onAddDevice(event.light)
        is DeviceAddItem.PendingLight -> viewModel.onRemoveDevice(event.light)
      }
    }
  }

  private fun setupPager() {
    binding.viewPager.adapter = createViewPagerAdapter()
    binding.viewTabs.setupWithViewPager(binding.viewPager)

    // The menu is rebuilt on every page change so the search action appears only on the SEARCH
    // page.
    with(binding.viewPager) { addOnPageChangeListener(ViewPagerOnPageChangeListener(onPageSelected = { updateMenu() })) }

    // These observers are bound to viewLifecycleOwner, so they are removed when the view is
    // destroyed and added again with each new view.
    observeDiscovery()
    observeAdded()
  }

  private fun updateMenu() {
    val toolbar = binding.toolbar
    // Clearing before inflating stops menu items from piling up, since this runs on every page
    // change.
    toolbar.menu.clear()
    toolbar.inflateMenu(ColorResourceIds.menuGatewayAdd)

    val menuItem =
        toolbar.menu.findItem(ViewIds.menuSearch)

    // This works because the adapter's pages also come from Pages.getAll(): index 0 shows the
    // search item and index 1 hides it.
    menuItem.isVisible = Pages.getAll()[binding.viewPager.currentItem] == Pages.SEARCH

    toolbar.setOnMenuItemClickListener { menuItem ->
      when (menuItem.itemId) {
        ViewIds.menuSearch -> {
          // Returning true marks the click as handled, and any other item id returns false.
          viewModel.reloadIfLoaded()
          true
        }
        else -> false
      }
    }
  }

  private fun showTabs() {
    binding.viewTabs.visibility = View.VISIBLE
    binding.btnFinishAdding.visibility = View.VISIBLE
  }

  override fun onEvent(event: AddGatewayEvent) {
    when (event) {
      is AddGatewayEvent.StepEvent -> {
        when (event.step) {
          // CONNECTING and ADDING_GATEWAY differ only in the dialog text. DONE cancels the pending
          // request, and other steps are ignored.
          GatewayCommissioningStep.CONNECTING ->
              commonStateDelegate.showProgressDialog(
                  getString(AppResourceIds.connectingProgress),
                  LoadingState.Progress.defaultCancelable,
                  LoadingState.Progress.defaultTimeout)
          GatewayCommissioningStep.ADDING_GATEWAY ->
              commonStateDelegate.showProgressDialog(
                  getString(AppResourceIds.addingGatewayProgress),
                  LoadingState.Progress.defaultCancelable,
                  LoadingState.Progress.defaultTimeout)
          GatewayCommissioningStep.DONE -> commonStateDelegate.cancelPendingRequest()
          else -> {}
        }
      }
      is AddGatewayEvent.FinishedEvent -> {
        requireActivity().apply {
          // The result is set before the activity finishes so the caller receives RESULT_OK.
          setResult(Activity.RESULT_OK)
          supportFinishAfterTransition()
        }
      }
    }
  }

  override fun onState(state: ProjectPayload) {
    state.discovery.consumePending {
      discoveredDevices.value = it

      // During a refresh the tabs are hidden and the finish button is removed, and both come back
      // when it ends.
      if (it.isRefreshInProgress) hideTabs() else showTabs()

      // Setting up the tabs again makes them read the adapter titles once more, so the counts
      // match the new lists.
      binding.viewTabs.setupWithViewPager(binding.viewPager)
    }
    state.added.consumePending {
      addedDevices.value = AddedState(it, false)

      binding.viewTabs.setupWithViewPager(binding.viewPager)
    }
    state.subtitle.consumePending { group ->
      binding.toolbar.apply { subtitle = group.name }
    }
    // Only the enabled flag from state controls whether the finish button can be tapped.
    state.enabled.consumePending { enabled ->
      binding.btnFinishAdding.isEnabled = enabled
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    addOnBackPressedCallback { viewModel.onDone() }

    initUi()
  }

  override fun provideViewModel() = viewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setHasOptionsMenu(true)
  }
}
