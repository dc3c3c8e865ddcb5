/*
 * Either decommissions the device's project with the given type or loads its project settings
 * through talsaNia, returning the resulting Group.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import app.model3.MacAddress
import com.rensabex.talsania.core.data.DecommissioningType
import com.rensabex.talsania.core.data.Group

suspend fun AddLightsViewModel.decommissionOrLoadProject(
    decommission: Boolean,
    macAddress: MacAddress,
    type: DecommissioningType
): Group {
    return if (decommission)
        talsaNia.decommissionProjectAsync(macAddress, type)
    else
        talsaNia.loadProjectSettings(macAddress)
}
