/*
 * Shows a multi-select list of lights for a calibration step and sends check changes, light taps
 * and submit clicks to the view model. handleState observes the state's LiveData fields to fill
 * the toolbar, the list and the submit button. Each new lights list is pushed into a local
 * LiveData that the list view reads. A SelectionsConfirmed event moves on to the configuration
 * screen with the chosen ids. viewModel must be assigned before the base class calls
 * provideViewModel.
 */
package com.rensabex.talsania.ui.calibration.room.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.rensabex.talsania.R
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.ext.popBackStack
import com.rensabex.talsania.ui.calibration.room.configuration.ConfigurationArgs
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.lists.ListMultiSelectionView
import com.rensabex.talsania.ui.models.Light
import com.rensabex.talsania.ui.models.SelectableItem
import com.rensabex.talsania.utils.NavOptionsUtils
import kotlinx.android.synthetic.main.fragment_calibration_selection.*

class CreateDaylightZoneFragment : BaseFragment<CreateDaylightZoneState, CreateDaylightZoneEvent>() {

    // Reading this before it is assigned throws UninitializedPropertyAccessException.
    lateinit var viewModel: CreateDaylightZoneViewModel

    // The list view holds this LiveData from creation, so later lists shown here reach it without
    // rebuilding the view.
    private val items = MutableLiveData<List<SelectableItem<Light>>>()

    override fun provideViewModel(): BaseViewModel<CreateDaylightZoneState, CreateDaylightZoneEvent> = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_calibration_selection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.setNavigationOnClickListener {
            popBackStack()
        }

        viewEmptyState.findViewById<TextView>(R.id.lblEmptyStateTitle).text =
            getString(R.string.zone_selection_no_available_lights)
        viewEmptyState.findViewById<TextView>(R.id.lblEmptyStateTitle).text =
            getString(R.string.zone_selection_no_available_lights_message)

        // Clearing first keeps the container to a single list view each time the fragment's view
        // is created.
        container.removeAllViews()
        container.addView(
            ListMultiSelectionView(
                requireContext(),
                items,
                {
                    viewModel.onCheckedLightsChanged(it)
                },
                {
                    viewModel.onLightSelected(it.item)
                }
            )
        )

        btnSubmit.setOnClickListener {
            viewModel.onSubmit()
        }
    }

    override fun handleState(state: CreateDaylightZoneState) = with(state) {
        deviceGroup.observe {
            toolbar.subtitle = it.name
        }

        sensorType.observe {
            // Because this when is an expression over the enum, adding a sensor type breaks
            // compilation until it is handled here; UNKNOWN leaves the title blank.
            toolbar.title = when (it.type) {
                SensorType.Type.OCCUPANCY -> getString(R.string.occupancy_sensor)
                SensorType.Type.MULTI -> getString(R.string.multisensor)
                SensorType.Type.UNKNOWN -> ""
            }
        }

        lights.observe {
            items.value = it

            // An empty list shows the empty state and hides the submit button and the list; any
            // non-empty list does the reverse.
            viewEmptyState.visibility =
                if (it.isEmpty()) View.VISIBLE else View.GONE
            btnSubmit.visibility = if (!it.isEmpty()) View.VISIBLE else View.GONE
            container.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }

        // This sets only whether the visible button can be pressed; its visibility follows the
        // lights list.
        enabled.observe {
            btnSubmit.isEnabled = it
        }
    }

    override fun handleEvent(event: CreateDaylightZoneEvent) {
        // Any other event type is ignored.
        if (event is CreateDaylightZoneEvent.SelectionsConfirmed) {
            findNavController().navigate(
                R.id.toCalibrationConfiguration,
                ConfigurationArgs(
                    event.ids.toTypedArray()
                ).toBundle(),
                NavOptionsUtils.buildNavOptions(NavOptionsUtils.defaultNavOptions())
            )
        }
    }
}
