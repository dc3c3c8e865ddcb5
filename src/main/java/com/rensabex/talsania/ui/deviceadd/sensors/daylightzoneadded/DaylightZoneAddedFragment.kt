/*
 * Shows a layout with calibrate and close buttons. The close button and the back press both finish
 * the hosting activity. The calibrate button calls startCalibration on the view model. A
 * ShowCalibration event opens daylight calibration for the event's zone id and then finishes the
 * activity.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.daylightzoneadded

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rensabex.talsania.R
import com.rensabex.talsania.ext.onBackPressed
import com.rensabex.talsania.ui.calibration.daylight.DaylightCalibrationArgs
import com.rensabex.talsania.ui.common.BaseFragment
import shared.mobile.core.navigation.CalibrationNavigator

class DaylightZoneAddedFragment :
    BaseFragment<Void, DaylightZoneAddedEvent>() {

    /**
     * Must be assigned before a click handler or provideViewModel reads it; reading a lateinit
     * property before that throws.
     */
    internal lateinit var viewModel: CwpOperations

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBackPressed {
            navigateBack()
            true
        }

        requireView().findViewById<TextView>(R.id.calibrateBtn).setOnClickListener {
            viewModel.startCalibration()
        }

        requireView().findViewById<TextView>(R.id.closeBtn).setOnClickListener {
            navigateBack()
        }
    }

    override fun handleState(state: Void) = Unit

    override fun handleEvent(event: DaylightZoneAddedEvent) {
        when (event) {
            is DaylightZoneAddedEvent.ShowCalibration -> {
                CalibrationNavigator.open(
                    this,
                    DaylightCalibrationArgs(event.zoneId)
                )
                // Calibration is opened first, then the activity finishes, so this screen does not
                // stay behind the calibration screen.
                navigateBack()
            }
        }
    }

    /**
     * Finishes the whole activity, not only this fragment. It is used by the back press, the close
     * button and the calibration event.
     */
    private fun navigateBack() {
        requireActivity().finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_daylight_zone_added, container, false)

    override fun provideViewModel(): CwpOperations = viewModel
}
