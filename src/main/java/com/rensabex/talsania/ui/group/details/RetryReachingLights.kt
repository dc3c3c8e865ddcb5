/*
 * Asks the lights repository to reload light status for the group id taken from the view model's
 * arguments.
 */
package com.rensabex.talsania.ui.group.details

import kotlinx.coroutines.CoroutineScope

suspend inline fun CoroutineScope.retryReachingLights(model: GroupDetailsViewModel) {
    GroupDetailsViewModel.lightsRepository(model).loadLightStatusAsync(
        GroupDetailsViewModel.args(model).groupId
    )
}
