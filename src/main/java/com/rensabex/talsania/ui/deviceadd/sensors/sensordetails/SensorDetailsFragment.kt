/*
 * Shows a sensor's name and connected device count with two optional actions, and drives the
 * follow-up screens those actions start. Taps go to the view model, which replies with Save or
 * SaveZone events. Save starts AddSensorActivity with request code 101, and SaveZone opens
 * daylight calibration for a zone. An OK result from either flow is reported back through
 * onSensorAdded, and any other result goes to the superclass.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.sensordetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import app.core.ui.routing.CalibrationRouter
import com.rensabex.talsania.R
import com.rensabex.talsania.ext.navigateUp
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.calibration.daylight.DaylightCalibrationArgs
import com.rensabex.talsania.ui.deviceadd.sensors.AddSensorActivity
import com.rensabex.talsania.ui.deviceadd.sensors.AddSensorActivityArgs
import com.rensabex.talsania.ui.deviceadd.sensors.AddSensorArgs

class SensorDetailsFragment : BaseFragment<SensorDetailsState, SensorDetailsEvent>() {

    lateinit var viewModel: SensorDetailsViewModel

    override fun provideViewModel(): SensorDetailsViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_sensor_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            navigateUp()
        }

        // The add-daylight-zone container saves both group and zone, while the calibrate container
        // below saves only the zone.
        requireView().findViewById<LinearLayout>(R.id.addDaylightZoneContainer)
            .setOnClickListener {
                viewModel.onSaveGroupAndZone()
            }
        requireView().findViewById<LinearLayout>(R.id.calibrateContainer).setOnClickListener {
            viewModel.onSaveZone()
        }
    }

    override fun renderState(state: SensorDetailsState) = with(state) {
        // Reads the two flags' current values instead of observing them, so this label reflects
        // them only as of this call, and a null value counts as false.
        requireView().findViewById<TextView>(R.id.daylightOccupancyTV).isVisible =
            addDaylightZoneVisible.value == true || calibrateVisible.value == true
        addDaylightZoneVisible.observe { visible ->
            requireView().findViewById<LinearLayout>(R.id.addDaylightZoneContainer).isVisible =
                visible
        }
        calibrateVisible.observe { visible ->
            requireView().findViewById<LinearLayout>(R.id.calibrateContainer).isVisible =
                visible
        }
        calibrateOn.observe { calibrate ->
            requireView().findViewById<TextView>(R.id.calibrateTV).text = getString(
                if (calibrate) R.string.calibrate else R.string.calibrate_and_turn_on
            )
        }
        sensorInfo.observe { sensorInfo ->
            requireView().findViewById<TextView>(R.id.sensorNameTV).text = sensorInfo.name
            requireView().findViewById<TextView>(R.id.devicesConnectedNoTV).text =
                sensorInfo.deviceCount.toString()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            (CalibrationRouter.isCalibrationRequest(requestCode) ||
                    requestCode == 101) &&
                    resultCode == Activity.RESULT_OK -> {
                viewModel.onSensorAdded()
            }
            else -> {
                // Cancelled results and unrelated request codes are left to the superclass.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun handleEvent(event: SensorDetailsEvent) {
        when (event) {
            is SensorDetailsEvent.Save -> {
                // Packs the event's group, zone and sensor ids into AddSensorArgs, which are
                // wrapped again in AddSensorActivityArgs to form the intent extras.
                val args = AddSensorArgs(
                    event.groupId,
                    event.zoneId,
                    event.sensorId,
                    true
                )
                // 101 is the request code for adding a sensor
                startActivityForResult(
                    Intent(requireContext(), AddSensorActivity::class.java).putExtras(AddSensorActivityArgs(args).toBundle()),
                    101
                )
            }
            is SensorDetailsEvent.SaveZone -> {
                val args = DaylightCalibrationArgs(event.zoneId)
                // Only the zone id is passed, and the calibration result comes back through
                // onActivityResult, where CalibrationRouter.isCalibrationRequest matches it.
                CalibrationRouter.openDaylightCalibration(this, args)
            }
        }
    }
}
