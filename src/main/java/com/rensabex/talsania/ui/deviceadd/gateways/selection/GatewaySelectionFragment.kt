/*
 * Shows the current group's gateway types as a list and hands taps back to the view model. State
 * from the view model reaches the adapter through onState, and its navigation events arrive in
 * onEvent, which moves forward to commissioning. viewModel and args are lateinit, so they must be
 * assigned before provideViewModel or a list tap uses them.
 */
package com.rensabex.talsania.ui.deviceadd.gateways.selection

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.rensabex.talsania.databinding.FragmentSwitchSelectionBinding
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import com.rensabex.talsania.utils.createNavOptions
import com.rensabex.talsania.utils.withForwardTransition
import app.device.DeviceAddArgs
import ui.gatewayselection.di.GatewayAdapter
import gatewayselection.GatewaySelectionState
import lists.SpacingItemDecoration
import app.resources.BaseResourceIds
import app.resources.ColorIds

class GatewaySelectionFragment :
    BaseFragment<GatewaySelectionState, GatewaySelectionEvent>(BaseResourceIds.layoutSwitchSelection) {

    lateinit var viewModel: GatewaySelectionViewModel

    override fun provideViewModel(): BaseViewModel = viewModel

    lateinit var args: DeviceAddArgs

    private val binding by createViewBindingWithDefaults(FragmentSwitchSelectionBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.apply {
            setBackButton(this)
        }
        binding.listSwitchTypes.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Row spacing comes from a dimension resource, converted to whole pixels.
            addItemDecoration(
                SpacingItemDecoration(
                    context.resources.getDimensionPixelSize(
                        ColorIds.colorSlotUpB
                    )
                )
            )
            // The adapter is created only here, and onState throws if the list holds any other
            // adapter. Each tapped item is cast to the model GatewayType, so an item of another
            // type throws ClassCastException.
            adapter = GatewayAdapter { type ->
                viewModel.onTypeSelected(type as app.model2.GatewayType)
            }
        }
    }

    override fun onEvent(event: GatewaySelectionEvent) {
        when (event) {
            is GatewaySelectionEvent.NavigateToCommissioning -> {
                // The typeId from the event becomes the "typeId" argument of the commissioning
                // destination.
                navigateSafely(
                    GatewaySelectionDirections.toGatewayCommissioning(event.typeId),
                    createNavOptions().withForwardTransition()
                )
            }
        }
    }

    override fun onState(state: GatewaySelectionState) {
        // Each emission replaces the adapter's whole item list.
        state.gateways.observe { gateways ->
            val adapter = binding.listSwitchTypes.adapter

            if (adapter is GatewayAdapter) {
                adapter.items = gateways
            } else {
                throw IllegalArgumentException("Adapter is not of type ${GatewayAdapter::class.java}, but ${adapter?.javaClass}")
            }
        }
    }
}
