/*
 * Shows the confirmation screen after a sensor is added and adapts its controls to the sensor type
 * held in state. Back, toolbar navigation, finish and skip all close the hosting activity. The add
 * button asks the view model, which answers with an OpenDaylightZone event that launches the
 * daylight zone flow through DaylightZoneRouter. A successful return from that flow is passed back
 * to the view model, and a Finished event sets the activity result and navigates on. The lateinit
 * view model must be assigned before provideViewModel is called, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.sensoradded

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.core.ui.routing.DaylightZoneRouter
import com.rensabex.talsania.R
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.core.data.SensorType.Type.MULTI
import com.rensabex.talsania.core.data.SensorType.Type.OCCUPANCY
import com.rensabex.talsania.core.data.SensorType.Type.UNKNOWN
import com.rensabex.talsania.ext.onBackPressed
import com.rensabex.talsania.ui.common.BaseFragment

class SensorAddedFragment : BaseFragment<SensorAddedState, SensorAddedEvent>() {

    lateinit var viewModel: SensorAddedViewModel

    override fun provideViewModel(): SensorAddedViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_sensor_added, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar).let {
            it.setNavigationOnClickListener { navigateBack() }
        }
        onBackPressed {
            navigateBack()
            true
        }
        requireView().findViewById<TextView>(R.id.finishBtn).setOnClickListener {
            // Finishes without setting a result, so the caller gets RESULT_CANCELED unless a
            // Finished event with resultOk has already set RESULT_OK.
            requireActivity().finish()
        }
        requireView().findViewById<TextView>(R.id.skipDaylightZoningBtn).setOnClickListener {
            requireActivity().finish()
        }
        requireView().findViewById<TextView>(R.id.addDaylightZoneBtn).setOnClickListener {
            viewModel.onAddDaylightZone()
        }
    }

    private fun navigateBack() {
        requireActivity().finish()
    }

    private fun updateForSensorType(type: SensorType) {
        val typeVal = type.type

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        // The when is used as a value without an else branch, so it must cover every
        // SensorType.Type case; UNKNOWN gets an empty title.
        toolbar.title =
            when (typeVal) {
                OCCUPANCY -> getString(R.string.occupancy_sensor)
                MULTI -> getString(R.string.multisensor)
                UNKNOWN -> ""
            }
        // Only MULTI shows the toolbar, description, add and skip buttons, and only OCCUPANCY
        // shows finish, so UNKNOWN hides all five views.
        toolbar.isVisible = typeVal == MULTI
        requireView().findViewById<TextView>(R.id.lblDescription).isVisible = typeVal == MULTI
        requireView().findViewById<TextView>(R.id.addDaylightZoneBtn).isVisible =
            typeVal == MULTI
        requireView().findViewById<TextView>(R.id.skipDaylightZoningBtn).isVisible =
            typeVal == MULTI
        requireView().findViewById<TextView>(R.id.finishBtn).isVisible =
            typeVal == OCCUPANCY
    }

    override fun handleEvent(event: SensorAddedEvent) {
        when (event) {
            is SensorAddedEvent.Finished -> {
                // Navigation happens whether or not resultOk is set.
                if (event.resultOk) {
                    requireActivity().setResult(Activity.RESULT_OK)
                }
                findNavController().navigate(R.id.sensorAddedToDaylightZoneAdded)
            }
            is SensorAddedEvent.OpenDaylightZone -> {
                DaylightZoneRouter.openDaylightZone(this, event.groupId, event.zoneId, event.sensorId)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Other request codes and non-OK results are ignored without calling super.
            DaylightZoneRouter.isDaylightZoneRequest(requestCode) && resultCode == Activity.RESULT_OK -> {
                viewModel.onDaylightZoneAdded()
            }
        }
    }

    override fun renderState(state: SensorAddedState) = with(state) {
        sensorType.observe { type ->
            updateForSensorType(type)
        }
    }
}
