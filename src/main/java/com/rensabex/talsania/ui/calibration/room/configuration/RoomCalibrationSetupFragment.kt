/*
 * Runs the room-calibration setup screen inflated from fragment_sensor_calibrate, with a toolbar,
 * a task-level slider, a description label and a Next button. User input goes one way into the
 * view model: slider changes go to onTaskLevelChanged and Next goes to onNextClicked. Results come
 * back through handleState and handleEvent. Each state field is applied only when present, so a
 * partial state updates only its own views.
 */
package com.rensabex.talsania.ui.calibration.room.configuration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.rensabex.talsania.R
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.ext.navigateUp
import com.rensabex.talsania.ui.calibration.room.application.RoomCalibrationApplicationDirections
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.setupSeekBar
import com.rensabex.talsania.ui.configuration.integer.HorizontalSliderView
import com.rensabex.talsania.ui.configuration.integer.IntegerSliderAdapter
import com.rensabex.talsania.utils.buildNavOptions
import com.rensabex.talsania.utils.defaultNavOptionsBuilder

class RoomCalibrationSetupFragment : BaseFragment<RoomCalibrationSetupState, RoomCalibrationSetupEvent>() {

    /**
     * Must be assigned before provideViewModel is first called, because reading an unset lateinit
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: RoomCalibrationSetupViewModel

    override fun provideViewModel(): BaseViewModel<RoomCalibrationSetupState, RoomCalibrationSetupEvent> = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationOnClickListener {
                navigateUp()
            }
        }

        view.findViewById<HorizontalSliderView>(R.id.inputTaskLevel).apply {
            componentName = this@RoomCalibrationSetupFragment.getString(R.string.task_level)
            // Each slider move is forwarded to the view model, which writes the level to every
            // device and then echoes it back as brightness.
            onValueChangeListener = { value ->
                viewModel.onTaskLevelChanged(value)
            }
        }


        view.findViewById<TextView>((R.id.btnNext)).setOnClickListener {
            viewModel.onNextClicked()
        }
    }

    /**
     * A state holding only brightness leaves the subtitle, slider range and description untouched.
     */
    override fun handleState(state: RoomCalibrationSetupState) = with(state) {
        sensorType.ifPresent { sensorType ->
            val subTitle = when (sensorType.type) {
                SensorType.Type.MULTI -> getString(R.string.multisensor)
                SensorType.Type.OCCUPANCY -> getString(R.string.occupancy_sensor)
                // An unknown sensor type sets an empty subtitle rather than leaving an earlier
                // one.
                SensorType.Type.UNKNOWN -> ""
            }
            requireView().findViewById<Toolbar>(R.id.toolbar).setSubtitle(subTitle)
        }

        // The range's first and last values become the slider bounds, and this callback goes to
        // the same view-model method as the listener set in onViewCreated.
        taskLevel.ifPresent { taskLevelRange ->
            requireView().findViewById<HorizontalSliderView>(R.id.inputTaskLevel).let { sliderView ->
                setupSeekBar(
                    sliderView,
                    taskLevelRange.first,
                    taskLevelRange.last
                ) { value -> viewModel.onTaskLevelChanged(value) }
            }
        }

        // This targets the same slider as the task-level block and replaces its adapter with a
        // fixed 0 to 100 range positioned at brightness, for example 40 after the sensor loads.
        brightness.ifPresent { brightness ->
            requireView().findViewById<HorizontalSliderView>((R.id.inputTaskLevel)).apply {
                componentAdapter = IntegerSliderAdapter(0, 100, brightness)
            }
        }

        // The percentage is formatted through the percentage string first, and that text is then
        // inserted into the instructions.
        percentage.ifPresent { percentage ->
            val lblInstruction = requireView().findViewById<TextView>((R.id.lblDescription))
            lblInstruction.text = this@RoomCalibrationSetupFragment.getString(
                R.string.sensor_calibration_instructions, getString(R.string.percentage, "$percentage")
            )
        }
    }

    override fun handleEvent(event: RoomCalibrationSetupEvent) {
        // The arguments come from the Directions object built around event.args, and the default
        // navigation options are applied.
        when (event) {
            is RoomCalibrationSetupEvent.NavigateToCalibrationApplication -> findNavController().navigate(
                R.id.toCalibrationApplication,
                RoomCalibrationApplicationDirections(
                    event.args
                ).arguments,
                buildNavOptions(defaultNavOptionsBuilder())
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_sensor_calibrate, container, false)
    }
}
