/*
 * Applies a fetched group and its zone list to the view model state. It logs only the requested
 * on/off flag, not each light's state.
 */
package com.rensabex.talsania.ui.group.details

import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.ui.common.toDetails
import app.model2.ZoneContainer
import timber.log.Timber

class OnLightsChanged(private val enabled: Boolean, private val model: GroupDetailsViewModel) :
    (Pair<Group, List<ZoneContainer>>) -> Unit {

    override fun invoke(result: Pair<Group, List<ZoneContainer>>) {
        val group = result.first
        val zones = result.second

        Timber.Forest.d("Device light state changed to $enabled.")

        // Every other state field survives the copy; only group, converted by toDetails, and zones
        // are swapped in before the state is written back.
        val state = GroupDetailsViewModel.currentState(model)
            .copy(group = group.toDetails(), zones = zones)

        // Return values are not used.
        state.group.failedToSyncContributorLights
        state.lights.failedToSyncContributorLights

        GroupDetailsViewModel.updateState(model, state)
    }
}
