/*
 * Loads the group and switch type named in the args, then publishes them as screen state. Each
 * user action becomes one navigation event built from the same args, so the fragment never reads
 * the args itself.
 */
package com.rensabex.talsania.ui.deviceadd.switches.destination

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ui.common.groupToDetails
import com.rensabex.talsania.ui.common.switchTypeToModel
import model.ZoneId
import app.repository2.TalsaNiaRepository
import app.synotro.SynoTroArgs
import app.synotro.SynoTroState

class SynoTroViewModel(
    private val talsaNia: TalsaNiaRepository,
    private val args: SynoTroArgs
) : BaseViewModel() {

    /**
     * Both loads run in order inside one coroutine, and state is set only after both finish.
     */
    override fun onLoad() {
        launch {
            val group = talsaNia.loadGroupById(args.groupId)
            val switchType = talsaNia.loadSwitchType(args.switchTypeId)

            // Builds on any existing state rather than replacing it, and falls back to a default
            // SynoTroState on the first load.
            val data = (currentData as SynoTroState? ?: SynoTroState())
                .copy(
                    switchType = switchTypeToModel(switchType),
                    group = groupToDetails(group),
                    isZoneDestinationEnabled = group.zones.isNotEmpty()
                )

            setData(data)
        }
    }

    fun onNext() {
        postEvent(
            SynoTroEvent.NavigateToAddSwitch(
                switchTypeId = args.switchTypeId,
                groupId = args.groupId
            )
        )
    }

    fun navigateToZoneSelection() {
        postEvent(SynoTroEvent.NavigateToZoneSelection(args.groupId))
    }

    /**
     * Pairs the picked zone with the switch type from args, and the fragment then sends both to
     * the add-switch screen.
     */
    fun onZoneSelected(zoneId: ZoneId) {
        postEvent(SynoTroEvent.ZoneSelected(args.switchTypeId, zoneId))
    }
}
