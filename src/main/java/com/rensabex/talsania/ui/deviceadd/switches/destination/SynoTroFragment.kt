/*
 * Shows the chosen switch type and group and lets the user send the new switch either to the whole
 * group or to one of its zones. Clicks go to the view model, which posts events back to onEvent,
 * where they become navigation. A picked zone returns through zoneSelectionLauncher into the view
 * model and comes back as a ZoneSelected event. onState copies the switch type, group and zone
 * availability into the toolbar, icon and zone row.
 */
package com.rensabex.talsania.ui.deviceadd.switches.destination

import android.os.Bundle
import android.view.View
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ext.registerForSuccess
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBinding
import com.rensabex.talsania.ui.common.getSwitchTypeResources
import databinding.FragmentSwitchDestinationBinding
import com.rensabex.talsania.R.layout as Layouts
import app.synotro.SynoTroState
import util.require
import app.navigation.ZoneSelectionNavigator
import com.rensabex.talsania.ui.zone.selection.ZoneSelectionType
import model.ZoneId

class SynoTroFragment :
    BaseFragment<SynoTroState, SynoTroEvent>(
        Layouts.fragment_switch_destination
    ) {

    private val binding by createViewBinding(FragmentSwitchDestinationBinding::bind)

    /**
     * Must be assigned before provideViewModel or any click runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SynoTroViewModel

    // Receives the zone picked in the zone selection screen.
    private val zoneSelectionLauncher = registerForSuccess { result ->
        if (ZoneSelectionNavigator.hasZoneResult(result.data)) {
            // Only runs after hasZoneResult finds a zone in the returned data, and the raw id is
            // wrapped in ZoneId before it goes to the view model.
            val zoneId = ZoneSelectionNavigator.getZoneIdResult(require(result.data))
            viewModel.onZoneSelected(ZoneId(zoneId))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun provideViewModel(): BaseViewModel = viewModel

    /**
     * The two add-switch branches each set only one destination, so the next screen gets either
     * groupId or zoneId and the other stays null.
     */
    override fun onEvent(event: SynoTroEvent) {
        when (event) {
            is SynoTroEvent.NavigateToAddSwitch ->
                navigateSafely(
                    directions = SynoTroDirections.create(
                        switchTypeId = event.switchTypeId,
                        groupId = event.groupId.toString()
                    )
                )
            is SynoTroEvent.ZoneSelected ->
                navigateSafely(
                    directions = SynoTroDirections.create(
                        switchTypeId = event.typeId,
                        zoneId = event.zoneId.toString()
                    )
                )
            is SynoTroEvent.NavigateToZoneSelection ->
                ZoneSelectionNavigator.launch(
                    requireContext(),
                    event.groupId,
                    null,
                    ZoneSelectionType.DEFAULT,
                    zoneSelectionLauncher
                )
            // Finishes the whole activity, not just this fragment.
            SynoTroEvent.Back ->
                requireActivity().supportFinishAfterTransition()
        }
    }

    /**
     * Each state field gets its own subscription, so the title, subtitle, icon and zone row update
     * on their own.
     */
    override fun onState(state: SynoTroState) {
        binding.apply {
            state.group.subscribe { group ->
                toolbar.subtitle = group.name
            }

            state.switchType.subscribe { switchType ->
                toolbar.title = switchType.label

                with(switchType.representation.getSwitchTypeResources()) {
                    this@apply.icon.contentDescription = getString(contentDescriptionRes)
                    this@apply.icon.setImageResource(this.iconRes)
                }
            }

            // Disabled when the group has no zones, which stops zone selection from opening for an
            // empty group.
            state.isZoneDestinationEnabled.subscribe { isEnabled ->
                layoutTwo.isEnabled = isEnabled
            }
        }
    }

    private fun setupViews() {
        binding.apply {
            setBackButton(toolbar)
            // The zone row and the label take different paths: one opens zone selection, the other
            // goes straight on with the whole group.
            layoutTwo.setOnClickListener { viewModel.navigateToZoneSelection() }
            labelOne.setOnClickListener { viewModel.onNext() }
        }
    }
}
