/*
 * Fragment that lists the sensor types of a group and sends a tapped type on to setup.
 * onViewCreated wires the toolbar back button and a spaced list whose adapter forwards clicks to
 * MideTorViewModel.selectSensorType. The view model replies with
 * MideTorEvent.NavigateToSensorSetup, which onEvent turns into navigation through
 * MideTorNavigation. handleState pushes loaded types into the adapter and shows the not-supported
 * view when the list is empty. handleState depends on the adapter set in onViewCreated.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.selection

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.rensabex.talsania.R
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.databinding.FragmentSwitchSelectionBinding
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import lists.SpacingItemDecoration
import midetor.MideTorAdapter
import midetor.MideTorState

class MideTorFragment : BaseFragment<MideTorState, MideTorEvent>(
    R.layout.fragment_switch_selection
) {
    /**
     * Being lateinit, it must be assigned before getViewModel or a list click runs, or access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MideTorViewModel

    override fun getViewModel(): BaseViewModel = viewModel

    private val binding by createViewBindingWithDefaults(FragmentSwitchSelectionBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setBackButton()

        binding.listSwitchTypes.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                SpacingItemDecoration(
                    context.resources.getDimensionPixelSize(R.dimen.list_item_spacing)
                ),
            )
            // The cast to SensorType throws ClassCastException if the adapter ever hands back
            // another type.
            adapter = MideTorAdapter { type ->
                viewModel.selectSensorType(type as SensorType)
            }
        }
    }

    override fun onEvent(event: MideTorEvent) {
        when (event) {
            is MideTorEvent.NavigateToSensorSetup -> {
                navigateSafely(
                    MideTorNavigation
                        .toSelectDestination(
                            typeId = event.type.id,
                            groupId = event.groupId
                        )
                )
            }
            else -> {}
        }
    }

    override fun handleState(state: MideTorState) {
        with(binding) {
            state.sensorTypes.consume { list ->
                sensorsNotSupportedView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                val adapter = listSwitchTypes.adapter
                // Throws IllegalArgumentException, naming both classes, if the adapter was never
                // set or was replaced with another class.
                require(adapter is MideTorAdapter) {
                    "Adapter is not of type ${MideTorAdapter::class.java}, but ${adapter?.javaClass}"
                }
                adapter.items = list
            }
        }
    }
}
