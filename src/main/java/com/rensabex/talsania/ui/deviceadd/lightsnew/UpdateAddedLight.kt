/*
 * Picks the advertisement matching the commissionable's device address and has talsaNia update
 * that light's attributes for the group.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import app.model2.Commissionable
import app.model2.RemoteDevice
import com.rensabex.talsania.core.data.Light

suspend fun AddLightsViewModel.updateAddedLight(commissionable: Commissionable): Light {
    val talsaNia = this.talsaNia
    val groupId = args.groupId
    // Throws IllegalArgumentException while advertisementFlow holds null, and
    // NoSuchElementException when no advertisement has this address.
    val advertisement = requireNotNull(advertisementFlow.value).first {
        it.macAddress == (commissionable.device as RemoteDevice).macAddress
    }
    return talsaNia.updateLightAttributes(groupId, advertisement)
}
