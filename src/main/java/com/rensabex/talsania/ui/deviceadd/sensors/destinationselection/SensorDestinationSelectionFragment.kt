/*
 * Lets the user choose whether a new sensor goes into a zone or straight into the group. Clicks
 * are forwarded to SensorDestinationSelectionViewModel. Its state enables the zone button and sets
 * the toolbar title from the sensor type. Its events either navigate to the add-sensor destination
 * or open zone selection for a result. The chosen zone id comes back through onActivityResult and
 * is passed to assignZone, which stores it in shared state before the same navigation.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.destinationselection

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.rensabex.talsania.R
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.ext.navigateUp
import com.rensabex.talsania.ext.requireNotNull
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.zone.selection.ZoneSelectionType
import shared.mobile.core.navigation.ZoneSelectionNavigator

class SensorDestinationSelectionFragment :
    BaseFragment<SensorDestinationSelectionState, SensorDestinationSelectionEvent>() {

    internal lateinit var viewModel: SensorDestinationSelectionViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            navigateUp()
        }

        // Zone selection opens only when the shared state holds a group id; otherwise the click
        // does nothing.
        requireView().findViewById<TextView>(R.id.addToZoneBtn).setOnClickListener {
            viewModel.selectZone()
        }

        // Skips zone choice: the view model goes directly to the add-sensor destination.
        requireView().findViewById<TextView>(R.id.addToGroupBtn).setOnClickListener {
            viewModel.addToGroup()
        }
    }

    override fun handleState(state: SensorDestinationSelectionState) = with(state) {
        // The button is enabled only once the view model has found at least one zone in the group.
        addToZoneEnabled.consume {
            val view = requireView().findViewById<TextView>(R.id.addToZoneBtn)
            view.isEnabled = it
        }

        sensorType.consume {
            val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)

            val title = when (it) {
                SensorType.Type.MULTI -> getString(R.string.multisensor)
                SensorType.Type.OCCUPANCY -> getString(R.string.occupancy_sensor)
                // UNKNOWN is what the view model uses when the shared state has no sensor type,
                // and it leaves the title empty.
                SensorType.Type.UNKNOWN -> ""
            }
            toolbar.title = title
        }
    }

    override fun handleEvent(event: SensorDestinationSelectionEvent) {
        when (event) {
            is SensorDestinationSelectionEvent.NavigateToAddSensor ->
                findNavController().navigate(R.id.sensorDestinationSelectionToAddSensor)

            is SensorDestinationSelectionEvent.OpenZoneSelection ->
                ZoneSelectionNavigator.openZoneSelection(
                    this,
                    event.groupId,
                    forResult = true,
                    type = ZoneSelectionType.FOR_SENSOR_COMMISSIONING
                )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (ZoneSelectionNavigator.isZoneSelectionResult(requestCode, resultCode, data)) {

            // Checks that data is present before the selected zone id is read from it.
            data.requireNotNull()

            val zone = ZoneSelectionNavigator.getSelectedZoneId(data)

            // Stores the zone in the shared add-sensor state, then moves on to the add-sensor
            // destination.
            viewModel.assignZone(zone)
        } else {
            // Results from any other request fall through to the base handling.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_sensor_destination_selection, container, false)

    override fun provideViewModel(): SensorDestinationSelectionViewModel = viewModel
}
