/*
 * Shows the calibration action screen, sends its button clicks to the view model and turns the
 * view model's events into navigation. Each selection event opens the calibration destination with
 * exactly one argument set and a backward transition. The done event returns to the configuration
 * destination. State updates only touch the toolbar subtitle. viewModel must be assigned before
 * provideViewModel is called or a click arrives, because reading an unset lateinit property
 * throws.
 */
package com.rensabex.talsania.ui.configuration.calibration

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import calibration.CalibrationActionState
import com.rensabex.talsania.R
import com.rensabex.talsania.databinding.FragmentCalibrationActionBinding
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import com.rensabex.talsania.utils.createNavOptions
import com.rensabex.talsania.utils.withBackwardTransition

class CalibrationActionFragment : BaseFragment<CalibrationActionState, CalibrationActionEvent>(
    R.layout.fragment_calibration_action
) {
    private val binding by createViewBindingWithDefaults(FragmentCalibrationActionBinding::bind)

    lateinit var viewModel: CalibrationActionViewModel

    override fun provideViewModel(): com.rensabex.talsania.arch.BaseViewModel = viewModel

    /**
     * textOne finishes the flow and textTwo applies the configuration. viewModel is read only when
     * a click happens.
     */
    private fun initViews() = with(binding) {
        textOne.setOnClickListener { viewModel.onDone() }
        textTwo.setOnClickListener { viewModel.applyConfiguration() }
        setCloseButton(toolbar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Draw this view above its siblings in the parent layout.
        view.translationZ = 1f
        initViews()
    }

    /**
     * Group and zone ids arrive as Long and are converted to strings because the directions carry
     * every value as a string. For example, zone 42 becomes "42" under the zoneId key.
     */
    override fun onEvent(event: CalibrationActionEvent) {
        when (event) {
            is CalibrationActionEvent.LightAddressSelectedEvent -> navigateSafely(
                CalibrationActionDirections.toCalibration(lightAddress = event.lightAddress),
                createNavOptions().withBackwardTransition()
            )
            is CalibrationActionEvent.GroupSelectedEvent -> navigateSafely(
                CalibrationActionDirections.toCalibration(groupId = event.groupId.toString()),
                createNavOptions().withBackwardTransition()
            )
            is CalibrationActionEvent.ZoneSelectedEvent -> navigateSafely(
                CalibrationActionDirections.toCalibration(zoneId = event.zoneId.toString()),
                createNavOptions().withBackwardTransition()
            )
            // Pops every destination above configurationFragment; false keeps
            // configurationFragment itself on the back stack.
            CalibrationActionEvent.DoneEvent -> findNavController().popBackStack(
                R.id.configurationFragment,
                false
            )
        }
    }

    override fun handleState(state: CalibrationActionState) = with(binding) {
        // An absent subtitle leaves whatever the toolbar already shows.
        state.subtitle.ifPresent { subtitle -> toolbar.subtitle = subtitle }
        // Makes the with block, and so handleState, end in Unit whatever ifPresent returns.
        Unit
    }
}
