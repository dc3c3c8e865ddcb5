/*
 * Takes a fetched group and its zones and places them in the view model state. It logs the
 * requested on/off flag and each light's isTurnedOn value, in light order.
 */
package com.rensabex.talsania.ui.group.details

import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.ui.common.toDetails
import app.model2.ZoneContainer
import timber.log.Timber

class OnGroupLightsChanged(private val enabled: Boolean, private val model: GroupDetailsViewModel) :
    (Pair<Group, List<ZoneContainer>>) -> Unit {

    override fun invoke(result: Pair<Group, List<ZoneContainer>>) {
        val group = result.first
        val zones = result.second

        Timber.Forest.d("Device light state changed to $enabled.")
        Timber.Forest.d("Device light state changed ${group.lights.map { it.isTurnedOn }}.")

        // copy keeps every other state field, so only group and zones change. The group is
        // replaced with its toDetails form.
        val state = GroupDetailsViewModel.currentState(model)
            .copy(group = group.toDetails(), zones = zones)

        // Return values are not used.
        state.group.failedToSyncContributorLights
        state.lights.failedToSyncContributorLights

        // Stores the new state only after both parts of the pair have been applied.
        GroupDetailsViewModel.updateState(model, state)
    }
}
