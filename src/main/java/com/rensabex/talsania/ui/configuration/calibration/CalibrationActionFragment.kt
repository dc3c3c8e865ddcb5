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
import com.rensabex.talsania.utils.AppHelpers

class CalibrationActionFragment : BaseFragment<CalibrationActionState, CalibrationActionEvent>(
    layoutRes = R.layout.fragment_calibration_action
) {
    private val binding by createViewBindingWithDefaults(this, FragmentCalibrationActionBinding::bind)

    override lateinit var viewModel: CalibrationActionViewModel

    /**
     * textOne finishes the flow and textTwo reloads the configuration. viewModel is read only when
     * a click happens.
     */
    private fun initViews() = with(binding) {
        textOne.setOnClickListener { viewModel.onDone() }
        textTwo.setOnClickListener { viewModel.reloadConfiguration() }
        setCloseButton(toolbar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Draw this view above its siblings in the parent layout.
        view.translationZ = 1f
        // Runs after super so the view exists before binding is read.
        initViews()
    }

    override fun onEvent(event: CalibrationActionEvent) {
        when (event) {
            is CalibrationActionEvent.LightAddressSelectedEvent -> navigateSafely(
                CalibrationActionDirections.toCalibration(lightAddress = event.lightAddress),
                options = AppHelpers.withBackwardTransition(AppHelpers.createNavOptions())
            )
            is CalibrationActionEvent.GroupSelectedEvent -> navigateSafely(
                CalibrationActionDirections.toCalibration(groupId = event.groupId.toString()),
                options = AppHelpers.withBackwardTransition(AppHelpers.createNavOptions())
            )
            is CalibrationActionEvent.ZoneSelectedEvent -> navigateSafely(
                CalibrationActionDirections.toCalibration(zoneId = event.zoneId.toString()),
                options = AppHelpers.withBackwardTransition(AppHelpers.createNavOptions())
            )
            // Pops every destination above configurationFragment; false keeps
            // configurationFragment itself on the back stack.
            CalibrationActionEvent.DoneEvent -> findNavController().popBackStack(
                R.id.configurationFragment,
                false
            )
        }
    }

    /**
     * handleState must return Unit, so the trailing Unit stops with() returning whatever ifPresent
     * gives back.
     */
    override fun handleState(state: CalibrationActionState) = with(binding) {
        // An absent subtitle leaves the toolbar's current subtitle in place.
        state.subtitle.ifPresent { subtitle -> toolbar.subtitle = subtitle }
        Unit
    }
}
