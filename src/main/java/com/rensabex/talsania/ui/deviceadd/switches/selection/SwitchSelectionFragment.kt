/*
 * Shows the switch types available for a device group as a list and moves on when one is picked.
 * initUi installs a LightSceneDeviceAdapter whose item clicks go to the view model's selectType.
 * The resulting TypeSelected event comes back through onEvent, which navigates using the type id
 * and the group id from args. onState pushes each new type list into that same adapter.
 */
package com.rensabex.talsania.ui.deviceadd.switches.selection

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.device.DeviceAddArgs
import app.resources.DimenIds
import app.resources.LayoutIds
import app.types.LightSceneDeviceAdapter
import app.types.TypeCollection
import app.model2.SwitchType
import com.rensabex.talsania.databinding.FragmentSwitchSelectionBinding
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.viewBinding
import lists.SpacingItemDecoration
import com.rensabex.talsania.arch.BaseViewModel

class SwitchSelectionFragment : BaseFragment<TypeCollection, SwitchSelectionEvent>(LayoutIds.fragment_switch_selection) {
    lateinit var viewModel: SwitchSelectionViewModel
    lateinit var args: DeviceAddArgs
    private val binding: FragmentSwitchSelectionBinding by viewBinding(FragmentSwitchSelectionBinding::bind)

    override fun provideViewModel(): BaseViewModel = viewModel

    override fun onEvent(event: SwitchSelectionEvent) {
        when (event) {
            is SwitchSelectionEvent.TypeSelected -> {
                // The event carries only the chosen type, so the group id is taken from the
                // injected args.
                val typeId = event.type.id
                navigateSafely(
                    SwitchSelectionDirections.create(switchTypeId = typeId, groupId = args.groupId.value)
                )
            }
        }
    }

    override fun onState(state: TypeCollection) {
        with(binding) {
            state.types.consume { types ->
                val adapter = listSwitchTypes.adapter
                // onState relies on initUi having installed this adapter. A missing or different
                // adapter throws IllegalArgumentException, and the message prints null as the
                // actual class when no adapter is set.
                require(adapter is LightSceneDeviceAdapter) {
                    "Adapter is not of type ${LightSceneDeviceAdapter::class.java}, but ${adapter?.javaClass}"
                }
                adapter.items = types
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets up the list and its adapter, which the check in onState requires before any types
        // can be shown.
        initUi()
    }

    private fun initUi() {
        with(binding) {
            setBackButton(toolbar)
            listSwitchTypes.apply {
                layoutManager = LinearLayoutManager(requireContext())
                addItemDecoration(
                    SpacingItemDecoration(
                        context.resources.getDimensionPixelSize(DimenIds.list_item_spacing)
                    )
                )
                // Items reach the click callback untyped, so the cast throws ClassCastException if
                // the list ever holds something other than a SwitchType.
                adapter = LightSceneDeviceAdapter {
                    viewModel.selectType(it as SwitchType)
                }
            }
        }
    }
}
