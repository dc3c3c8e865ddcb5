/*
 * Shows a sensor calibration run and its outcome, passing button taps to RoomCalibrationViewModel
 * and reacting to what it emits. The view model reaches BaseFragment through baseViewModel.
 * handleState receives CalibrationState values and handleEvent receives one-off
 * RoomCalibrationEvent values. handleState swaps between the calibrating and done views, keeps the
 * screen on only while calibrating, and rewires the toolbar and back button by phase. handleEvent
 * either finishes the activity, navigates to reconfiguration, or shows an error dialog whose
 * buttons reload the view model or close the activity.
 */
package com.rensabex.talsania.ui.calibration.room.application

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.rensabex.talsania.R
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.ext.clearKeepScreenOn
import com.rensabex.talsania.ext.handleBackPressed
import com.rensabex.talsania.ext.keepScreenOn
import com.rensabex.talsania.ext.navigateBack
import com.rensabex.talsania.ext.showProgress
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.models.DeviceGroup
import kotlinx.android.synthetic.main.fragment_sensor_calibration_application.*

class RoomCalibrationFragment : BaseFragment<CalibrationState, RoomCalibrationEvent>() {
    // Must be assigned before baseViewModel or the click listeners are used; reading a lateinit
    // property before assignment throws UninitializedPropertyAccessException.
    lateinit var viewModel: RoomCalibrationViewModel

    // Hands the same view model to BaseFragment under the generic types it declares.
    override val baseViewModel: BaseViewModel<CalibrationState, RoomCalibrationEvent>
        get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_sensor_calibration_application, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Provisional handler: configureToolbar replaces both the icon and this listener once
        // group, sensor type and phase are all known.
        toolbar.setNavigationOnClickListener { navigateBack() }

        // Both buttons only notify the view model; the ExitRequested or ReconfigureRequested event
        // it sends back does the real work in handleEvent.
        buttonDone.setOnClickListener { viewModel.onClose() }
        buttonReconfigure.setOnClickListener { viewModel.onReconfigure() }

        // While calibrating, a back press asks for confirmation instead of leaving; handleState
        // installs a different handler once the phase becomes Calibrated.
        handleBackPressed {
            showExitConfirmation()
            true
        }
    }

    // Every error dialog below ends in one of two actions: asking the view model to reload, or
    // finishing the activity without setting RESULT_OK.
    override fun handleEvent(event: RoomCalibrationEvent) {
        when (event) {
            is RoomCalibrationEvent.ExitRequested -> {
                // Only this path sets RESULT_OK before finishing. Every other finish() in this
                // class leaves Android's default result, RESULT_CANCELED, so a caller that started
                // this activity for a result can tell a completed run from an abandoned one.
                requireActivity().apply {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
            is RoomCalibrationEvent.ReconfigureRequested -> {
                // Moves inside the navigation graph with the toCalibrationReconfiguration action;
                // the activity stays open.
                findNavController().navigate(R.id.toCalibrationReconfiguration)
            }
            // Here the primary button retries and the secondary one exits; the local named primary
            // holds the Exit label and is passed as secondary.
            RoomCalibrationEvent.CalibrationFailed -> {
                val title = getString(R.string.daylight_calibration_error_title)
                val primary = getString(R.string.exit)

                showDialog(
                    title = title,
                    message = null,
                    primary = getString(R.string.retry),
                    secondary = primary,
                    destructive = false,
                    onPrimary = {
                        viewModel.reload()
                    },
                    onSecondary = {
                        requireActivity().finish()
                    }
                )
            }
            RoomCalibrationEvent.DimLevelChanged -> {
                val title = getString(R.string.daylight_calibration_error_title)
                val message = getString(R.string.daylight_calibration_error_message_dim_level_changed)
                // For NoData, VariableAmbient and GenericError the order is reversed from
                // CalibrationFailed: primary is Cancel and finishes, while the secondary try_again
                // button calls reload.
                val primary = getString(R.string.try_again)

                showDialog(
                    title = title,
                    message = message,
                    primary = getString(R.string.cancel),
                    secondary = primary,
                    destructive = false,
                    onPrimary = {
                        requireActivity().finish()
                    },
                    onSecondary = {
                        viewModel.reload()
                    }
                )
            }
            RoomCalibrationEvent.DdrError -> {
                val title = getString(R.string.daylight_calibration_error_title)
                val message = getString(R.string.daylight_calibration_error_message_ddr)
                // Neither button calls the view model: Cancel and the disable_ddr button both
                // close the activity.
                val primary = getString(R.string.disable_ddr)

                showDialog(
                    title = title,
                    message = message,
                    primary = getString(R.string.cancel),
                    secondary = primary,
                    destructive = false,
                    onPrimary = {
                        requireActivity().finish()
                    },
                    onSecondary = {
                        requireActivity().finish()
                    }
                )
            }
            RoomCalibrationEvent.NoData -> {
                val title = getString(R.string.daylight_calibration_error_title)
                val message = getString(R.string.daylight_calibration_error_message_no_data)
                val primary = getString(R.string.try_again)

                showDialog(
                    title = title,
                    message = message,
                    primary = getString(R.string.cancel),
                    secondary = primary,
                    destructive = false,
                    onPrimary = {
                        requireActivity().finish()
                    },
                    onSecondary = {
                        viewModel.reload()
                    }
                )
            }
            RoomCalibrationEvent.VariableAmbient -> {
                val title = getString(R.string.daylight_calibration_error_title)
                val message = getString(R.string.daylight_calibration_error_message_variable_ambient)
                val primary = getString(R.string.try_again)

                showDialog(
                    title = title,
                    message = message,
                    primary = getString(R.string.cancel),
                    secondary = primary,
                    destructive = false,
                    onPrimary = {
                        requireActivity().finish()
                    },
                    onSecondary = {
                        viewModel.reload()
                    }
                )
            }
            RoomCalibrationEvent.GenericError -> {
                val title = getString(R.string.daylight_calibration_error_title)
                val message = getString(R.string.daylight_calibration_error_message_generic)
                val primary = getString(R.string.try_again)

                showDialog(
                    title = title,
                    message = message,
                    primary = getString(R.string.cancel),
                    secondary = primary,
                    destructive = false,
                    onPrimary = {
                        requireActivity().finish()
                    },
                    onSecondary = {
                        viewModel.reload()
                    }
                )
            }
        }
    }

    override fun handleState(state: CalibrationState) {
        // Hides progress on every state update; the safe call skips this when the fragment
        // currently has no view.
        view?.showProgress(false)

        val group = state.group.value
        val type = state.sensorType.value
        val phase = state.phase.value

        // The toolbar is only set up once all three values exist. For example, a state with a
        // phase but no group leaves the provisional toolbar from onViewCreated in place.
        if (group != null && type != null && phase != null) {
            configureToolbar(phase = phase, type = type, deviceGroup = group)
        }

        state.phase.onChange {
            when (it) {
                CalibrationState.CalibrationPhase.Calibrating -> {
                    viewSensorCalibrating.visibility = View.VISIBLE
                    viewSensorCalibrationDone.visibility = View.GONE

                    // Paired with clearKeepScreenOn in the Calibrated branch, so the window keeps
                    // the screen on only during the calibrating phase.
                    requireActivity().window.keepScreenOn()
                }
                CalibrationState.CalibrationPhase.Calibrated -> {
                    viewSensorCalibrating.visibility = View.GONE
                    viewSensorCalibrationDone.visibility = View.VISIBLE

                    requireActivity().window.clearKeepScreenOn()

                    // Replaces the confirmation handler from onViewCreated: once calibration has
                    // finished, back navigates directly.
                    handleBackPressed {
                        navigateBack()
                        true
                    }
                }
            }
        }
    }

    // Calibrating puts the generic calibrate label in the title and the sensor kind in the
    // subtitle, with a close icon that asks for confirmation. Calibrated moves the sensor kind to
    // the title and the group name to the subtitle, with a back icon that leaves directly.
    private fun configureToolbar(
        phase: CalibrationState.CalibrationPhase,
        type: SensorType,
        deviceGroup: DeviceGroup
    ) {
        when (phase) {
            CalibrationState.CalibrationPhase.Calibrating -> {
                toolbar.apply {
                    title = getString(R.string.calibrate_sensor)
                    // This when is an expression, so it must name every SensorType.Type. Daylight
                    // yields an empty string. Adding a type will not compile until a branch is
                    // added here and in the Calibrated branch.
                    subtitle = when (type.type) {
                        SensorType.Type.Multi -> getString(R.string.multisensor)
                        SensorType.Type.Occupancy -> getString(R.string.occupancy_sensor)
                        SensorType.Type.Daylight -> ""
                    }
                    setNavigationIcon(R.drawable.ic_close_32_circle)
                    setNavigationOnClickListener {
                        showExitConfirmation()
                    }
                }
            }
            CalibrationState.CalibrationPhase.Calibrated -> {
                toolbar.apply {
                    title = when (type.type) {
                        SensorType.Type.Multi -> getString(R.string.multisensor)
                        SensorType.Type.Occupancy -> getString(R.string.occupancy_sensor)
                        SensorType.Type.Daylight -> ""
                    }
                    subtitle = deviceGroup.name
                    setNavigationIcon(R.drawable.ic_back_32_circle)
                    setNavigationOnClickListener {
                        navigateBack()
                    }
                }
            }
        }
    }

    // Exit finishes without a result, unlike ExitRequested; Cancel passes an empty lambda, so
    // nothing in this fragment changes.
    private fun showExitConfirmation() {
        showDialog(
            title = getString(R.string.calibration_exit_title),
            message = getString(R.string.calibration_exit_message),
            primary = getString(R.string.exit),
            secondary = getString(R.string.cancel),
            destructive = false,
            onPrimary = {
                requireActivity().finish()
            },
            onSecondary = {}
        )
    }
}
