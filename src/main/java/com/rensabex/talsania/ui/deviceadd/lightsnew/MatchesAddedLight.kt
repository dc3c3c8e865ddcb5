/*
 * Tests whether an address equals the commissionable's device address; the device is cast to
 * RemoteDevice, so another device type throws ClassCastException.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import app.model2.Commissionable
import app.model2.RemoteDevice
import app.model3.MacAddress

class MatchesAddedLight(private val commissionable: Commissionable) : (MacAddress) -> Boolean {
    override fun invoke(macAddress: MacAddress): Boolean =
        macAddress == (commissionable.device as RemoteDevice).macAddress
}
