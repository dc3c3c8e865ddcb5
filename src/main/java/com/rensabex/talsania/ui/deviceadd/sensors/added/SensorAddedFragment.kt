/*
 * Shows the screen that follows adding a sensor. The visible buttons depend on the sensor's type,
 * and the screen reacts to events from SensorAddedViewModel. The view model loads the type into a
 * SensorTypeState, which handleState applies. The add button asks the view model to check for
 * devices, and the reply is either an error dialog or a navigation event. Every exit finishes the
 * hosting activity.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.added

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import dialog.setNegativeButtonCancel
import app.navigation.SolnoTixNavigator
import app.resources.AppResourceIds
import app.resources.BaseResourceIds
import app.sensor.SensorTypeState
import app.ui.addsensor.isMulti
import app.ui.addsensor.isOccupancy
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.databinding.FragmentSensorAddedBinding
import com.rensabex.talsania.ext.addOnBackPressedCallback
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBinding

class SensorAddedFragment : BaseFragment<SensorTypeState, SensorAddedEvent>(BaseResourceIds.fragmentSensorAdded) {
    private val binding by createViewBinding(FragmentSensorAddedBinding::bind)

    /**
     * Must be set before provideViewModel or a click reads it, because reading a lateinit property
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SensorAddedViewModel

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Registering an empty callback swallows system back, so the buttons are the only way to
        // leave this screen.
        addOnBackPressedCallback {
            // back presses are consumed without any action
        }

        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.finishBtn.setOnClickListener {
            requireActivity().supportFinishAfterTransition()
        }
        binding.skipAddingSolnoTixBtn.setOnClickListener {
            requireActivity().supportFinishAfterTransition()
        }
        binding.addSolnoTixBtn.setOnClickListener {
            viewModel.onAddSolnoTix()
        }
    }

    override fun onEvent(event: SensorAddedEvent) {
        when (event) {
            is SensorAddedEvent.ShowError -> {
                dialogBuilder()
                    .setTitle(AppResourceIds.solnoTixErrorTitle)
                    .setMessage(AppResourceIds.solnoTixErrorMessage)
                    .setNegativeButtonCancel(AppResourceIds.negativeButtonText)
                    .show()
            }
            is SensorAddedEvent.NavigateToAddSolnoTix -> {
                SolnoTixNavigator.launch(requireContext(), event.sensorId)
                // The activity finishes right after the launch, so backing out of the launched
                // flow does not come back here.
                goBack()
            }
        }
    }

    override fun handleState(state: SensorTypeState) {
        // A null type leaves the buttons as they are.
        state.sensorType.consumePending { sensorType ->
            updateButtonVisibility(sensorType ?: return@consumePending)
        }
    }

    private fun goBack() {
        requireActivity().supportFinishAfterTransition()
    }

    /**
     * isMulti drives the description, add and skip views together, and isOccupancy drives finish
     * on its own. If both checks are false, all four views are hidden.
     */
    private fun updateButtonVisibility(type: SensorType) {
        binding.lblDescription.isVisible = type.isMulti()
        binding.addSolnoTixBtn.isVisible = type.isMulti()
        binding.skipAddingSolnoTixBtn.isVisible = type.isMulti()
        binding.finishBtn.isVisible = type.isOccupancy()
    }

    override fun provideViewModel() = viewModel
}
