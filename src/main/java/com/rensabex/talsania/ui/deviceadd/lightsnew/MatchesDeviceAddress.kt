/*
 * Predicate matching a Light2 whose macAddress equals the address given at construction.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import app.model2.Light2
import app.model3.MacAddress

class MatchesDeviceAddress(private val address: MacAddress) : (Light2) -> Boolean {
override fun invoke(light: Light2): Boolean =
    light.macAddress == address
}
