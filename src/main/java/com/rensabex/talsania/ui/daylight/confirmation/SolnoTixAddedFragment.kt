/*
 * Hosts the screen shown after an area is added and wires its buttons and back press. Calibrate
 * and confirm taps go to the injected view model, which replies through handleEvent. A calibration
 * event opens the calibration activity for the sensor id it carries. Back press only pops the back
 * stack and does not call the view model.
 */
package com.rensabex.talsania.ui.daylight.confirmation

import android.os.Bundle
import android.view.View
import app.calibration.DaylightCalibrationActivityArgs
import com.rensabex.talsania.R
import com.rensabex.talsania.databinding.FragmentSolnoTixAddedBinding
import com.rensabex.talsania.ext.addOnBackPressedCallback
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBinding
import javax.inject.Inject
import app.navigation.DaylightCalibrationNavigator

internal class SolnoTixAddedFragment : BaseFragment<Nothing, SolnoTixAddedEvent>(R.layout.fragment_daylight_area_added) {

    @Inject
    internal lateinit var viewModel: SolnoTixAddedViewModel
    private val binding: FragmentSolnoTixAddedBinding by createViewBinding(FragmentSolnoTixAddedBinding::bind)
    override fun provideViewModel(): SolnoTixAddedViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addOnBackPressedCallback {
            dismissScreen()
        }

        binding.calibrateButton.setOnClickListener {
            viewModel.onCalibrate()
        }

        binding.confirmButton.setOnClickListener {
            viewModel.onConfirm()
        }
    }

    override fun handleEvent(event: SolnoTixAddedEvent) {
        when (event) {
            is SolnoTixAddedEvent.NavigateToSensorCalibration -> {
                // Starts calibration in a separate activity, passing only the event's sensor id.
                DaylightCalibrationNavigator.launch(
                    requireContext(),
                    DaylightCalibrationActivityArgs(event.sensorId)
                )
            }
        }
    }

    private fun dismissScreen() {
        popBackStack()
    }

    /**
     * No value of type Nothing exists, so this body can never run; the screen keeps no state.
     */
    override fun handleState(state: Nothing) {
    }
}
