/*
 * Lets the user pick one zone from a list and hands it back to the calling activity. Taps on list
 * items go to the view model, and its state objects come back through onState. There each field is
 * applied only when it has a pending change. One-off events arrive in onEvent. A ZoneSelected
 * event sets RESULT_OK with the zone id and the light address from the injected arguments, then
 * finishes the activity. The view model and args are lateinit, so they must be injected before
 * initUi or onEvent reads them.
 */
package com.rensabex.talsania.ui.zone.selection

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.navigation.ZoneSelectionNavigator
import com.rensabex.talsania.R
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.databinding.FragmentZoneSelectionBinding
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import com.rensabex.talsania.ui.zone.selection.ZoneSelectionState.ZoneSelected
import javax.inject.Inject
import zoneselection.ZoneSelectionAdapter
import zoneselection.ZoneSelectionArgs

class ZoneSelectionFragment : BaseFragment<ZoneSelectionUi, ZoneSelectionState>(R.layout.fragment_zone_selection) {

    lateinit var viewModel: ZoneSelectionViewModel
        @Inject set
    lateinit var args: ZoneSelectionArgs
        @Inject set

    private val binding by createViewBindingWithDefaults(FragmentZoneSelectionBinding::bind)

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    private fun initUi() {
        binding.toolbar.setBackButton()
        binding.footer.textView.text = getString(R.string.zone_selection_footer)
        binding.listZones.setHasFixedSize(true)
        // Only checks are forwarded. Unchecking an item leaves the view model's selection as it
        // was, so the last checked zone stays selected.
        binding.listZones.adapter = ZoneSelectionAdapter { zone, checked ->
            if (checked) {
                viewModel.onZoneChecked(zone)
            }
        }
        binding.btnSubmit.setOnClickListener { viewModel.submit() }
    }

    override fun onEvent(event: ZoneSelectionState) {
        when (event) {
            is ZoneSelected -> {
                // When the fragment has no activity, the event is dropped and no result is set.
                activity?.also { activity ->
                    activity.setResult(
                        Activity.RESULT_OK,
                        ZoneSelectionNavigator.createResultIntent(
                            event.zone.id,
                            args.lightAddress?.toString()
                        )
                    )
                    activity.supportFinishAfterTransition()
                }
            }
            else -> Unit
        }
    }

    override fun onState(state: ZoneSelectionUi) {
        with(binding) {
            state.name.consumePending { name ->
                toolbar.subtitle = name
            }
            // The adapter set in initUi is expected here; any other adapter type raises
            // IllegalArgumentException.
            state.zones.consumePending { zones ->
                (listZones.adapter as? ZoneSelectionAdapter)?.setZones(zones)
                    ?: throw IllegalArgumentException(
                        "Adapter is not of type ${ZoneSelectionAdapter::class.java}, but ${listZones.adapter?.javaClass}"
                    )

                // With zero zones the footer message takes the place of the list and the submit
                // button. With one or more zones, the list and the button show and the footer
                // hides.
                footer.root.isVisible = zones.isEmpty()
                btnSubmit.isVisible = !zones.isEmpty()
                listZones.isGone = zones.isEmpty()
            }
            state.submit.consumePending { submit ->
                btnSubmit.isEnabled = submit.isEnabled
            }
            // Applies the sensor commissioning texts to the subtitle and the submit button; the
            // lambda does not read the value it is given.
            state.mideTorUi.consumePending {
                binding.subtitle.text = getString(R.string.zone_selection_sensor_title)
                binding.btnSubmit.text = getString(R.string.button_skip)
                binding.btnSubmit.contentDescription = getString(R.string.button_skip)
            }
        }
    }
}
