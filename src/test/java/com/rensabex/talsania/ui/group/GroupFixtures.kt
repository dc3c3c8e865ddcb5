/*
 * Builds lights for the group tests: each call turns one address string into a wireless-driver
 * Light that uses the same ByteString as its first address and as its BLE address. Every other
 * field is fixed, and there are no constraints, certificate or energy report.
 */
package com.rensabex.talsania.ui.group

import app.model3.ByteString
import app.model3.MacAddress
import app.model3.Uuid
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.data.CommissioningStatus
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType

/** A commissioned wireless driver at [address] (its BLE address too), as the group tests list them. */
fun groupLight(address: String) = ByteString(address).let {
    // Every light built here shares the same uuid and the same second address argument, so tests
    // can tell the lights apart only by the address string.
    Light(
        it, MacAddress("0001"), name = "Lamp $address", type = LightType.WIRELESS_DRIVER, initialEnergyReport = null,
        colorTemperatureConstraints = null, dimmingConstraints = null, certificate = null, iaReadyVersion = Version.parse("1.3"),
        uuid = Uuid("00112233-4455-6677-8899-aabbccddeeff"), device12nc = "929002500101", deviceTag = "tag",
        bleMacAddress = it, extendedMacAddress = null, commissioningStatus = CommissioningStatus(), rawAdvertisedLightCapabilities = null,
    )
}
