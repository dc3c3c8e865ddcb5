/*
 * Shows a group's energy report, its group and project names and the report status, and turns the
 * view model's one-off events into navigation, edit and refresh flows, and dialogs. onState reads
 * each GroupInfoState holder through consumePending and binds only the views for that holder.
 * onEvent switches over the GroupInfoEvent subtypes. The toolbar, the button clicks and the edit
 * and refresh results all call back into viewModel, which is lateinit and must be assigned before
 * provideViewModel or any click uses it.
 */
package com.rensabex.talsania.ui.group.info

import android.os.Bundle
import android.view.View
import androidx.core.view.MenuItemCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import dialog.setNegativeButtonDismiss
import dialog.setPositiveButtonDismiss
import app.model2.EnergyReport
import app.model2.SyncResult
import app.navigation.GroupNavigator
import app.navigation.RefreshNetworkNavigator
import app.resources.AppResourceIds
import app.resources.BaseResourceIds
import app.resources.ColorResourceIds
import app.resources.DimenIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.util2.DateFormats
import app.extensions2.beginDelayedTransitionGroup
import com.rensabex.talsania.databinding.FragmentGroupInfoBinding
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ext.registerForResult
import com.rensabex.talsania.ext.registerForSuccess
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBinding
import com.rensabex.talsania.utils.createNavOptions
import com.rensabex.talsania.utils.withForwardTransition
import duration.DurationFormatter
import java.time.Duration

class GroupInfoFragment :
  BaseFragment<GroupInfoState, GroupInfoEvent>(BaseResourceIds.fragmentGroupInfo) {
  /**
   * Reading this before it is assigned, for example through provideViewModel or a click listener,
   * throws UninitializedPropertyAccessException.
   */
  lateinit var viewModel: GroupInfoViewModel

  override fun provideViewModel() = viewModel

  private val binding by createViewBinding(FragmentGroupInfoBinding::bind)

  private fun setupToolbar() {
    binding.toolbar.apply {
      setToolbarBackAction {
        findNavController().navigateUp()
      }
      setNavigationIcon(DimenIds.dimenSlotK)
      inflateMenu(ColorResourceIds.colorD)
      // The content description is set after inflateMenu because findItem needs the inflated menu,
      // and this item id must match the edit branch in the click listener below.
      MenuItemCompat.setContentDescription(menu.findItem(ViewIds.viewSlotD2), getString(AppResourceIds.resourceIdN9))
      // Returns true only for the edit item, which marks the click as handled; any other item
      // returns false.
      setOnMenuItemClickListener { item ->
        when (item.itemId) {
          ViewIds.viewSlotD2 -> {
            viewModel.onEditAction()
            true
          }
          else -> false
        }
      }
    }
  }

  /**
   * Only a success callback is given, so only a successful edit refreshes the dashboard.
   */
  private val editGroupResult = registerForSuccess {
    viewModel.refreshDashboard()
  }

  /**
   * Both outcomes call reloadIfLoaded, so the screen is set up whether or not the network
   * refresh succeeded.
   */
  private val refreshGroupResult = registerForResult(success = {
    viewModel.reloadIfLoaded()
  }, cancel = {
    viewModel.reloadIfLoaded()
  })

  /**
   * The three confirmation events share this dialog and differ only in title and message. The
   * positive button confirms report generation and the negative one only dismisses.
   * setCancelable(false) means one of the two buttons must be chosen.
   */
  private fun showConfirmationDialog(title: Int, message: Int) {
    commonStateBinding.setTitle(title)
      .setMessage(message)
      .setPositiveButton(AppResourceIds.resourceIdSmallA) { _, _ ->
        viewModel.generateNewReportConfirmed()
      }.setNegativeButtonDismiss(AppResourceIds.resourceIdJ)
      .setCancelable(false)
      .show()
  }

  override fun onEvent(event: GroupInfoEvent) {
    when (event) {
      is GroupInfoEvent.ToHistoricalReport -> {
        // The raw value of the group id goes into the generated direction, with forward transition
        // nav options.
        navigateSafely(
          GroupInfoFragmentDirections.toHistoricalReport(event.groupId.value),
          createNavOptions().withForwardTransition()
        )
      }
      is GroupInfoEvent.MissingReports -> {
        // The missing count is turned into a string before formatting, so 3 becomes "3". The
        // positive button only dismisses, while the negative one asks the view model for a network
        // refresh.
        commonStateFlowOrNull.setTitle(AppResourceIds.resourceIdSmallF2)
          .setMessage(getString(AppResourceIds.resourceIdSmallE2, event.missingCount.toString()))
          .setPositiveButtonDismiss(AppResourceIds.resourceIdK4)
          .setNegativeButton(AppResourceIds.resourceIdG5) { _, _ ->
            viewModel.onNetworkRefresh()
          }.show()
      }
      is GroupInfoEvent.EditGroup -> {
        // The edit flow reports back through editGroupResult; the refresh flow below reports
        // through refreshGroupResult.
        GroupNavigator.launchEditGroup(requireContext(), event.group, editGroupResult)
      }
      is GroupInfoEvent.RefreshGroup -> {
        RefreshNetworkNavigator.launchForResult(
          requireContext(), event.group.id.value, refreshGroupResult
        )
      }
      is GroupInfoEvent.ShowConfirmDialog -> {
        showConfirmationDialog(AppResourceIds.resourceIdSmallL2, AppResourceIds.resourceIdSmallK2)
      }
      is GroupInfoEvent.ShowReportPending -> {
        showConfirmationDialog(AppResourceIds.resourceIdSmallJ2, AppResourceIds.resourceIdSmallI2)
      }
      is GroupInfoEvent.ShowReportUnavailable -> {
        showConfirmationDialog(AppResourceIds.resourceIdSmallH2, AppResourceIds.resourceIdSmallG2)
      }
    }
  }

  /**
   * With no previous reading the placeholder texts are still set, but the subtitle and the whole
   * card are then hidden, so none of it shows.
   */
  private fun bindPreviousReading(energyReport: EnergyReport) {
    val previousReading = energyReport.previousReading
    binding.layoutEnergyReport.layoutPreviousReading.apply {
      textTwo.text = getString(AppResourceIds.resourceIdSmallG5)
      textThree.contentDescription = getString(AppResourceIds.resourceIdSmallS9)
      when (previousReading) {
        null -> {
          textThree.text = getString(AppResourceIds.resourceIdG3, "0")
          lblSubtitle.text = getString(AppResourceIds.resourceIdSmallE4)
        }
        else -> {
          lblSubtitle.text =
            previousReading.toDate.format(DateFormats.dateTimeLong)
          textThree.text =
            getString(
              AppResourceIds.resourceIdG3,
              DateFormats.decimalFormat.format(previousReading.value)
            )
        }
      }
      lblSubtitle.isVisible = energyReport.previousReading != null
      root.isVisible = energyReport.previousReading != null
    }
  }

  /**
   * Unlike the other cards, this one never hides its root. With no current reading it stays
   * visible and shows the zero value, and only the subtitle is hidden.
   */
  private fun bindCurrentReading(energyReport: EnergyReport) {
    val currentReading = energyReport.currentReading
    binding.layoutEnergyReport.layoutCurrentReading.apply {
      textTwo.text = getString(AppResourceIds.resourceIdSmallX0)
      textThree.contentDescription = getString(AppResourceIds.resourceIdSmallO9)

      when (currentReading) {
        null -> {
          textThree.text = getString(AppResourceIds.resourceIdG3, "0")
          lblSubtitle.text = getString(AppResourceIds.resourceIdSmallE4)
        }
        else -> {
          lblSubtitle.text = currentReading.toDate.format(DateFormats.dateTimeLong)
          textThree.text =
            getString(
              AppResourceIds.resourceIdG3,
              DateFormats.decimalFormat.format(currentReading.value)
            )
        }
      }
      lblSubtitle.isVisible = energyReport.currentReading != null
    }
  }

  private fun bindIntervalReading(energyReport: EnergyReport) {
    val intervalReading = energyReport.intervalReading
    binding.layoutEnergyReport.layoutIntervalReading.apply {
      textTwo.text = getString(AppResourceIds.resourceIdC3)
      textThree.contentDescription = getString(AppResourceIds.resourceIdSmallP9)
      // There are three cases. Null hides the card. Empty keeps the card visible with its own
      // subtitle and no value text. Success shows the elapsed time and the value.
      when (intervalReading) {
        null -> {
          textThree.text = getString(AppResourceIds.resourceIdG3, "0")
          lblSubtitle.text = getString(AppResourceIds.resourceIdSmallE4)
        }
        SyncResult.Empty -> {
          lblSubtitle.text = getString(AppResourceIds.resourceIdD3)
          textThree.text = null
        }
        is SyncResult.Success -> {
          val value = intervalReading.value
          // The duration runs from fromDate to toDate, so 08:00 to 20:00 on the same day gives 12
          // hours, which DurationFormatter renders with the shared format options.
          val duration = Duration.between(value.fromDate, value.toDate)
          lblSubtitle.text =
            DurationFormatter.formatDuration(resources, duration, DateFormats.formatOptions)
          textThree.text =
            getString(
              AppResourceIds.resourceIdG3,
              DateFormats.decimalFormat.format(value.value)
            )
        }
      }

      lblSubtitle.isVisible = energyReport.intervalReading != null
      root.isVisible = energyReport.intervalReading != null
    }
  }

  private fun bindTotalBurningHours(energyReport: EnergyReport) {
    val totalBurningHours = energyReport.totalBurningHours
    binding.layoutEnergyReport.layoutTotalBurningHours.apply {
      textTwo.text = getString(AppResourceIds.resourceIdAa)
      when (totalBurningHours) {
        null -> {
          // The format argument here is the integer 0, not the string "0" that the other cards
          // pass.
          textThree.text = getString(AppResourceIds.resourceIdSmallN3, 0)
          lblSubtitle.text = getString(AppResourceIds.resourceIdSmallE4)
        }
        else -> {
          lblSubtitle.text = totalBurningHours.toDate.format(DateFormats.dateTimeLong)
          // toInt drops any fractional part, so 12.9 hours would show as 12.
          textThree.text =
            getString(
              AppResourceIds.resourceIdSmallN3,
              totalBurningHours.value.toInt()
            )
        }
      }
      lblSubtitle.isVisible = totalBurningHours != null
      root.isVisible = totalBurningHours != null
    }
  }

  override fun onState(state: GroupInfoState) {
    // The report date and all four cards are rebound together from one report, and the transition
    // is begun before any of these views change.
    state.energyReport.consumePending { energyReport ->
      binding.layoutEnergyReport.containerEnergyReport.beginDelayedTransitionGroup()
      binding.layoutEnergyReport.lblReportDate.text = energyReport.date.format(DateFormats.dateShort)
      bindPreviousReading(energyReport)
      bindCurrentReading(energyReport)
      bindIntervalReading(energyReport)
      bindTotalBurningHours(energyReport)
    }

    state.isHistoryEnabled.consumePending {
      binding.btnHistory.isEnabled = it
    }

    state.group.consumePending { group ->
      binding.layoutGroupInfo.lblGroupName.text = group.name
      // The light count is both the plural selector and the format argument, so 1 selects the
      // singular form and 5 the plural form.
      binding.layoutGroupInfo.lblLightCount.text = resources.getQuantityString(
        StringResourceIds.stringH,
        group.lightCount,
        group.lightCount
      )
    }
    state.project.consumePending { project ->
      binding.layoutGroupInfo.lblProjectName.text = project.name
    }
    // The outdated marker shows only for OUTDATED; VALID hides it.
    state.status.consumePending { status ->
      binding.layoutGroupInfo.viewOutdated.isVisible = status == GroupInfoState.EnergyReportStatus.OUTDATED
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // super runs first, then the toolbar and the button listeners are attached; each button only
    // forwards to the view model.
    super.onViewCreated(view, savedInstanceState)
    setupToolbar()
    binding.btnGenerateReport.setOnClickListener {
      viewModel.onGenerateNewReportEvent()
    }

    binding.btnHistory.setOnClickListener {
      viewModel.onHistoryClick()
    }
  }
}
