/*
 * Draws a sensor's details from SensorDetailsState and turns each SensorDetailsAction into a
 * navigation, a dialog or a back step. Button clicks only call the view model, which answers with
 * new state or with events. Each state field passes through consumePending, and the daylight
 * section's visibility is derived from two flags together. The calibration, creation and edit
 * flows all return through one result launcher, so any of them can trigger a reload.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.details

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.calibration.DaylightCalibrationActivityArgs
import com.rensabex.talsania.R
import com.rensabex.talsania.ext.popBackOrHideKeyboard
import com.rensabex.talsania.ext.registerForSuccess
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBinding
import databinding.FragmentSensorDetailsBinding
import dialog.setNegativeButtonCancel
import dialog.setNegativeButtonDismiss
import app.navigation.SolnoTixNavigator
import app.navigation.DaylightCalibrationNavigator
import app.navigation.EditSolnoTixNavigator
import app.ui.addsensor.getSensorTypeLabelRes

class SensorDetailsFragment : BaseFragment<SensorDetailsState, SensorDetailsAction>(
  R.layout.fragment_sensor_details
) {
  private val binding: FragmentSensorDetailsBinding by createViewBinding(FragmentSensorDetailsBinding::bind)

  /**
   * This must be assigned before the base class calls provideViewModel or before any click
   * listener or result callback runs. Reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var viewModel: SensorDetailsViewModel

  /**
   * Registered as a property initializer because AndroidX result launchers must be registered
   * before the fragment is started. All three daylight flows share this launcher, so any
   * successful result calls reloadIfLoaded.
   */
  private val resultLauncher = registerForSuccess {
    viewModel.reloadIfLoaded()
  }

  override fun provideViewModel(): SensorDetailsViewModel =
    viewModel

  override fun onEvent(event: SensorDetailsAction) {
    when (event) {
      is SensorDetailsAction.NavigateToSolnoTixCreation -> {
        SolnoTixNavigator.launchForResult(
          requireContext(),
          event.sensorId,
          resultLauncher
        )
      }
      is SensorDetailsAction.NavigateToSolnoTixEdit -> {
        // The edit flow is given the raw value inside solnoTixId, while the creation and
        // calibration flows get the sensor id.
        EditSolnoTixNavigator.launchForResult(
          requireContext(),
          event.solnoTixId.value,
          resultLauncher
        )
      }
      is SensorDetailsAction.StartDaylightCalibration -> {
        DaylightCalibrationNavigator.launchForResult(
          requireContext(),
          DaylightCalibrationActivityArgs(event.sensorId),
          resultLauncher
        )
      }
      is SensorDetailsAction.NavigateUp -> {
        // Only a negative button is set here, so this dialog has no view model callback.
        commonStateBinding
          .setTitle(R.string.all_sensor_dialog_title)
          .setMessage(R.string.all_sensor_dialog_message)
          .setNegativeButtonCancel(R.string.yes)
          .show()
      }
      is SensorDetailsAction.Dismiss -> {
        // The daylight area is only removed when the user confirms with the delete button; cancel
        // just closes the dialog.
        commonStateBinding
          .setTitle(R.string.all_sensor_daylight_area_removal_title)
          .setMessage(R.string.all_sensor_daylight_area_removal_confirm_text_web_interface)
          .setPositiveButton(R.string.delete) { _, _ ->
            viewModel.onConfirmRemoveSolnoTix()
          }
          .setNegativeButtonDismiss(R.string.cancel)
          .show()
      }
      is SensorDetailsAction.ShowRemovingSensorWarning -> {
        // The message depends on whether the sensor belongs to a zone. Confirming then hands the
        // removal to onRemoveSensorConfirmed.
        commonStateBinding
          .setTitle(R.string.all_sensor_web_activated_removal_title)
          .setMessage(
            if (event.isSensorPartOfZone) {
              R.string.all_sensor_web_activated_removal_message
            } else {
              R.string.all_sensor_removal_message
            }
          )
          .setPositiveButton(R.string.delete) { _, _ -> viewModel.onRemoveSensorConfirmed() }
          .setNegativeButtonDismiss(R.string.cancel)
          .show()
      }
      // NavigateBack is matched as an object, with no is check, because it carries no data.
      SensorDetailsAction.NavigateBack -> {
        popBackOrHideKeyboard()
      }
    }
  }

  override fun handleState(state: SensorDetailsState) {
    // This reads both flags' current values directly instead of consuming them, so it is
    // recomputed on every state, and null counts as false. For example, add button null with
    // options true makes it visible, while both false or null hides it.
    binding.daylightOccupancyTv
      .isVisible = (state.isAddSolnoTixBtnVisible.value == true) || (state.areSolnoTixOptionsVisible.value == true)

    state.sensorDetailsUi.consumePending { sensorDetails ->
      binding.sensorTypeTv.text = sensorDetails.sensorType.name
      binding.sensorTypeIcon.setImageResource(sensorDetails.sensorType.getSensorTypeLabelRes())
      binding.devicesNoView.setValue(sensorDetails.devicesNo.toString())
    }

    state.occupancyAreaUi.consumePending {
      binding.occupancyAreaView.setName(
        getString(
          when (it.type) {
            SensorDetailsState.OccupancyAreaUi.Type.GROUP -> R.string.all_groups
            SensorDetailsState.OccupancyAreaUi.Type.ZONE -> R.string.all_zones
          }
        )
      )
      // A null name leaves whatever value the view already shows.
      it.name?.let { name -> binding.occupancyAreaView.setValue(name) }
    }

    state.solnoTixName.consumePending {
      binding.solnoTixNameView.setValue(it)
    }

    state.isAddSolnoTixBtnVisible.consumePending {
      binding.actionItemAddSolnoTix.isVisible = it
    }

    state.areSolnoTixOptionsVisible.consumePending {
      binding.solnoTixControlLayout.isVisible = it
    }

    // Calibrated true hides the note and labels the button modify. False shows the note and labels
    // it configure.
    state.hasAlreadyBeenCalibrated.consumePending {
      binding.lblSolnoTixNote.isVisible = !it
      binding.actionItemCalibrate.setText(
        if (it) {
          getString(R.string.all_settings_modify)
        } else {
          getString(R.string.all_settings_configure)
        }
      )
    }

    state.showRemoveSensorButton.consumePending {
      binding.btnRemove.isVisible = it
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupToolbar(binding.toolbar)
    // The listeners are set again on each view creation because the binding is tied to the current
    // view.
    bindClickListeners()
  }

  private fun bindClickListeners() {
    binding.actionItemAddSolnoTix.setOnClickListener { viewModel.onAddSolnoTix() }
    binding.actionItemCalibrate.setOnClickListener { viewModel.onCalibrateSolnoTix() }
    binding.actionItemRename.setOnClickListener { viewModel.onRenameSolnoTix() }
    binding.actionItemDismiss.setOnClickListener { viewModel.onRemoveSolnoTix() }
    binding.btnRemove.setOnClickListener { viewModel.onRemoveSensor() }
  }
}
