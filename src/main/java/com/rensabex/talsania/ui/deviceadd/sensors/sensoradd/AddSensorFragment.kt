/*
 * Drives the add-sensor screen from the states and one-off events that AddSensorViewModel
 * publishes. handleState updates the toolbar subtitle and title, the detected-sensor visuals, and
 * which action the navigation icon and back press take as the commissioning status changes.
 * handleEvent navigates onward once a sensor is added, or shows dialogs when the sensor already
 * belongs to a zone or group or when commissioning fails. The error dialog's retry calls
 * viewModel.init() again, which restarts the whole flow and rebinds the Starting handlers.
 * viewModel is lateinit and must be assigned before the base class calls provideViewModel.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.sensoradd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.rensabex.talsania.R
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.ext.finishActivity
import com.rensabex.talsania.ext.handleBackPress
import com.rensabex.talsania.ext.hideKeyboard
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.utils.buildNavOptions
import com.rensabex.talsania.utils.defaultAnimations
import kotlinx.android.synthetic.main.fragment_sensor_add.*

class AddSensorFragment : BaseFragment<AddSensorState, AddSensorEvent>() {

    // Must be assigned before provideViewModel or the retry action runs, or Kotlin throws
    // UninitializedPropertyAccessException.
    lateinit var viewModel: AddSensorViewModel

    override fun provideViewModel(): BaseViewModel<AddSensorState, AddSensorEvent> = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is only the initial listener; handleState replaces it each time the status changes.
        toolbar.setNavigationOnClickListener { finishActivity() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun handleEvent(event: AddSensorEvent) {
        when (event) {
            is AddSensorEvent.SensorAdded -> {
                // No arguments are passed here; the view model has already stored the new sensor
                // id in the shared activity view model before sending this event.
                findNavController().navigate(
                    R.id.addSensorToSensorAdded,
                    null,
                    buildNavOptions(
                        defaultAnimations()
                    )
                )
            }
            // Both cases share one dialog: the inner when gives the group text to AlreadyInGroup,
            // and everything else, here only AlreadyInZone, gets the zone text.
            AddSensorEvent.AlreadyInZone,
            is AddSensorEvent.AlreadyInGroup -> {
                val message = when (event) {
                    is AddSensorEvent.AlreadyInGroup -> getString(R.string.sensor_is_already_in_group)
                    else -> getString(R.string.sensor_is_already_in_zone)
                }

                showDialog(
                    message = message,
                    positiveText = getString(R.string.ok),
                    positiveAction = {
                        requireActivity().finish()
                    }
                )
            }
            is AddSensorEvent.Error -> {
                val message = getString(R.string.sensor_generic_error)
                val retry = getString(R.string.retry)
                val cancel = getString(R.string.cancel)

                // The dialog is not cancelable, so the user must pick one button: retry reruns
                // viewModel.init(), which republishes Starting and starts commissioning again,
                // while cancel finishes the activity.
                showDialog(
                    message = message,
                    positiveText = retry,
                    negativeText = cancel,
                    cancelable = false,
                    positiveAction = {
                        viewModel.init()
                    },
                    negativeAction = {
                        requireActivity().finish()
                    }
                )
            }
        }
    }

    override fun handleState(state: AddSensorState) {
        state.subtitleUpdate.consume { subtitle -> toolbar.subtitle = subtitle }
        state.typeUpdate.consume { type ->
            toolbar.title = when (type) {
                SensorType.Type.OCCUPANCY -> getString(R.string.occupancy_sensor)
                SensorType.Type.MULTI -> getString(R.string.multisensor)
                SensorType.Type.UNKNOWN -> ""
            }
        }

        state.statusUpdate.consume { status ->
            this.view?.hideKeyboard()

            when (status) {
                AddSensorState.Status.Starting -> {
                    // Rebinding here matters on retry: after a sensor was added, Starting restores
                    // finishActivity() for both the icon and back, whose lambda returns true.
                    toolbar.setNavigationOnClickListener { finishActivity() }
                    handleBackPress {
                        finishActivity()
                        true
                    }
                }
                // Once a typed sensor is added, back and the navigation icon no longer close the
                // activity. They call requireActivity().finish(), as the dialogs do.
                AddSensorState.Status.OccupancySensorAdded,
                AddSensorState.Status.MultiSensorAdded -> {
                    toolbar.setNavigationOnClickListener { requireActivity().finish() }
                    handleBackPress {
                        requireActivity().finish()
                        true
                    }
                }
                // Detected only changes the image and texts; the back and navigation handlers set
                // for Starting stay in place.
                AddSensorState.Status.Detected -> showSensorDetected()
                // An unknown sensor gets no rebound back handling; requireActivity().finish() is called at once.
                AddSensorState.Status.UnknownSensorAdded -> {
                    requireActivity().finish()
                }
            }
        }
    }

    private fun showSensorDetected() {
        sensor_image.setImageResource(R.drawable.img_sensor)
        lblTitle.text = getString(R.string.sensor_detected)
        lblDescription.text = getString(R.string.sensor_detected_message)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false so the fragment framework adds the view to its container itself.
        return inflater.inflate(R.layout.fragment_sensor_add, container, false)
    }
}
