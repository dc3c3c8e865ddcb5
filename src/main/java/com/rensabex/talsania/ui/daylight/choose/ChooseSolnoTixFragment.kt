/*
 * Renders the area list and the select button, passes user actions to the view model, and applies
 * its state and events. Checking an adapter item sets the selection, and the select button asks
 * the view model to confirm. The resulting Finish event sets the chosen area id and light address
 * as the activity's OK result, then closes the activity. Each state field is applied through
 * ifPresent, so the list and the button's enabled flag update independently.
 */
package com.rensabex.talsania.ui.daylight.choose

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.rensabex.talsania.R
import com.rensabex.talsania.databinding.FragmentChooseSolnoTixBinding
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import daylight.choose.ChooseSolnoTixAdapter
import daylight.choose.ChooseSolnoTixState
import app.navigation.DaylightLightNavigator

class ChooseSolnoTixFragment : BaseFragment<ChooseSolnoTixState, ChooseSolnoTixEvent>(
    R.layout.fragment_choose_daylight_area
) {
    private val binding by createViewBindingWithDefaults(FragmentChooseSolnoTixBinding::bind)

    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException, so it must be
     * set before any list or button callback fires.
     */
    override lateinit var viewModel: ChooseSolnoTixViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUi()
    }

    private fun initUi() {
        with(binding) {
            setBackButton(toolbar)

            rvSolnoTix.setHasFixedSize(true)
            rvSolnoTix.adapter = ChooseSolnoTixAdapter { item, isChecked ->
                if (isChecked) {
                    viewModel.setSolnoTix(item)
                }
            }
            select.setOnClickListener {
                viewModel.confirm()
            }
        }
    }

    override fun onEvent(event: ChooseSolnoTixEvent) {
        when (event) {
            is ChooseSolnoTixEvent.Finish -> {
                with(requireActivity()) {
                    setResult(
                        Activity.RESULT_OK,
                        DaylightLightNavigator.createResultIntent(
                            event.solnoTixId, event.lightAddress.toString()
                        )
                    )
                    supportFinishAfterTransition()
                }
            }
        }
    }

    override fun onState(state: ChooseSolnoTixState) {
        with(binding) {
            state.list.ifPresent { list ->
                val adapter = rvSolnoTix.adapter
                // Checks the type so the adapter can be smart-cast for setItems, and fails with
                // this message if a different adapter is attached.
                require(adapter is ChooseSolnoTixAdapter) {
                    "Adapter is not of type ${ChooseSolnoTixAdapter::class.java}, but ${adapter?.javaClass}"
                }
                adapter.setItems(list)
            }
            state.canConfirm.ifPresent { canConfirm ->
                select.isEnabled = canConfirm
            }
        }
    }
}
