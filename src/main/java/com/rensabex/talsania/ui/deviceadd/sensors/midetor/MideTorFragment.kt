/*
 * Shows the sensor types the view model supplies and moves to destination selection once one is
 * tapped. onViewCreated wires the toolbar back action and a RecyclerView holding a
 * SensorTypeAdapter, whose tap callback calls viewModel.selectSensorType. That call emits the
 * navigation event that reaches handleEvent, while state updates reach handleState and refill the
 * list. viewModel is lateinit, so it must be assigned before provideViewModel or a tap reads it.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.midetor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ext.closeFragment
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.lists.SpacingItemDecoration
import com.rensabex.talsania.R

class MideTorFragment : BaseFragment<MideTorState, MideTorEvent>() {
    /**
     * Assigned from outside this class; reading it before assignment throws
     * UninitializedPropertyAccessException, including through provideViewModel.
     */
    lateinit var viewModel: MideTorViewModel
    override fun provideViewModel(): BaseViewModel<MideTorState, MideTorEvent> = viewModel

    override fun handleEvent(event: MideTorEvent) {
        when (event) {
            MideTorEvent.NavigateToDestinationSelection -> {
                findNavController()
                    .navigate(R.id.mideTorToDestinationSelection)
            }
        }
    }

    override fun handleState(state: MideTorState) {
        // An empty list shows the not-supported view, and it is still passed to the adapter, which
        // then shows no rows.
        state.sensorTypes.consume {
            requireView().findViewById<LinearLayout>(R.id.sensorsNotSupportedView).visibility =
                if (it.isEmpty()) View.VISIBLE else View.GONE
            // Expects the SensorTypeAdapter set in onViewCreated; any other adapter, or none
            // (null), throws IllegalArgumentException naming the actual class.
            requireView().findViewById<RecyclerView>(R.id.listSwitchTypes).adapter.let { adapter ->
                when (adapter) {
                    is SensorTypeAdapter -> adapter.setItems(it)
                    else -> throw IllegalArgumentException(
                        "Adapter is not of type ${SensorTypeAdapter::class.java}, but ${adapter?.javaClass}"
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_switch_selection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            // The toolbar navigation button closes this fragment through closeFragment.
            setNavigationOnClickListener { closeFragment() }
        }

        requireView().findViewById<RecyclerView>(R.id.listSwitchTypes)
            .apply {
                layoutManager = LinearLayoutManager(requireContext())
                // Row spacing comes from the vertical_spacing_2x dimension, converted to whole
                // pixels.
                addItemDecoration(
                    SpacingItemDecoration(
                        context.resources.getDimensionPixelSize(
                            R.dimen.vertical_spacing_2x
                        )
                    )
                )
                // Each tapped type is forwarded to the view model, which records it and emits
                // NavigateToDestinationSelection.
                adapter = SensorTypeAdapter(
                    { viewModel.selectSensorType(it) }
                )
            }
    }
}
