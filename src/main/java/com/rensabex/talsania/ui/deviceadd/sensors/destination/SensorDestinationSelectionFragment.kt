/*
 * Screen where the user chooses whether a new sensor goes straight into the group or into one of
 * the group's zones. Clicks call the view model, which posts events back to onEvent. onEvent
 * either navigates to the add-sensor destination with a group or zone id, or launches zone
 * selection with zoneSelectionResult as the callback. A zone picked there is passed to selectZone,
 * which posts the zone event, so the zone path passes through the view model twice. handleState
 * enables the zone option and sets the toolbar title from state.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.destination

import app.ui.addsensor.getSensorTypeLabel
import android.os.Bundle
import android.view.View
import com.rensabex.talsania.R
import com.rensabex.talsania.databinding.FragmentSensorDestinationSelectionBinding
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ext.registerForSuccess
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import com.rensabex.talsania.ui.zone.selection.ZoneSelectionType
import app.navigation.ZoneSelectionNavigator
import model.ZoneId
import app.sensors.inject.SensorZoneState as SensorDestinationState
import util.require

class SensorDestinationSelectionFragment :
    BaseFragment<SensorDestinationState, SensorDestinationEvent>(
        R.layout.fragment_sensor_destination_selection
    ) {

    /**
     * Must be assigned before provideViewModel, the click handlers or the result callback run,
     * because an unassigned lateinit throws on access.
     */
    lateinit var viewModel: SensorDestinationSelectionViewModel

    private val binding by createViewBindingWithDefaults(FragmentSensorDestinationSelectionBinding::bind)

    /**
     * A result without a zone id is ignored, so the user stays on this screen and nothing is
     * posted.
     */
    private val zoneSelectionResult = registerForSuccess { result ->
        if (ZoneSelectionNavigator.hasZoneResult(result.data)) {
            // require is reached only after hasZoneResult has accepted result.data.
            val zoneId = ZoneSelectionNavigator.getZoneIdResult(require(result.data))

            viewModel.selectZone(ZoneId(zoneId))
        }
    }

    override fun provideViewModel(): SensorDestinationSelectionViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    /**
     * Group and zone ids are turned into strings for the Bundle, while zone selection receives the
     * group's raw value.
     */
    override fun onEvent(event: SensorDestinationEvent) = when (event) {
        is SensorDestinationEvent.NavigateToAddSensorToGroup ->
            navigateSafely(
                SensorDestinationSelectionDirections.toAddSensor(
                    typeId = event.typeId,
                    groupId = event.groupId.toString()
                )
            )

        is SensorDestinationEvent.NavigateToAddSensorToZone ->
            navigateSafely(
                SensorDestinationSelectionDirections.toAddSensor(
                    typeId = event.typeId,
                    zoneId = event.zoneId.toString()
                )
            )

        is SensorDestinationEvent.NavigateToZoneSelection -> ZoneSelectionNavigator.launch(
            requireContext(),
            event.groupId.value,
            null,
            ZoneSelectionType.FOR_SENSOR_COMMISSIONING,
            zoneSelectionResult
        )
    }

    override fun handleState(state: SensorDestinationState) = with(binding) {
        // Each field is applied only once it is present, so a value that is not yet loaded leaves
        // the view unchanged.
        state.isAddToZoneButtonEnabled.ifPresent { subtitleView.isEnabled = it }
        state.sensorType.ifPresent { toolbar.title = it.getSensorTypeLabel(context) }
    }

    private fun setupViews() = with(binding) {
        setBackButton(toolbar)
        // titleView adds the sensor to the group directly, and subtitleView opens zone selection.
        titleView.setOnClickListener { viewModel.navigateToAddSensor() }
        subtitleView.setOnClickListener { viewModel.navigateToZoneSelection() }
    }
}
