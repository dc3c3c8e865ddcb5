/*
 * When asked, first calls deleteLight with the group id, then assigns the addresses of added
 * lights that are not configured to the group and returns the updated Group.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import app.model2.Light2
import app.model2.isConfigured
import com.rensabex.talsania.core.data.Group

suspend fun AddLightsViewModel.syncAddedLights(deleteLights: Boolean): Group {
    if (deleteLights) {
        talsaNia.deleteLight(args.groupId)
    }
    val macAddresses = addedLights.filterNot(Light2::isConfigured).map(Light2::macAddress)
    return talsaNia.assignLightsToGroup(args.groupId, macAddresses)
}
