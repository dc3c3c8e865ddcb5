/*
 * Builds commissioning options for a group looked up by id, and finds the lowest minimum light
 * level among a group's or zone's lights. Each options builder runs inside a callOn job, executes
 * the group lookup synchronously there, and sets its flag to true only when the group has neither
 * rules nor extra rules. Both min-level helpers delegate to minLightValue, which passes its result
 * through CwpOperations.normalize.
 */
package com.rensabex.talsania.sdk.utils

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.ble.SwitchCommissioningOptions
import com.rensabex.talsania.core.ble.SensorCommissioningOptions
import com.rensabex.talsania.core.ble.ZgpSubmitType
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import app.model3.LocalPipe
import com.rensabex.talsania.core.data.Zone

internal fun LocalPipe.buildSensorCommissioningOptionsForGroupCall(id: Long)  : ApiCall<SensorCommissioningOptions> {
    return callOn(job = {
        val group = groups().byId(id).execute() as Group
        val noRules = group.rules().isEmpty() && group.extraRules().isEmpty()

        com.rensabex.talsania.core.ble.SensorCommissioningOptions(noRules)
    })
}

internal fun LocalPipe.buildSwitchCommissioningOptionsForGroupCall(id: Long) : ApiCall<SwitchCommissioningOptions> {
    return callOn(job = {
        val group = groups().byId(id).execute() as Group
        val noRules = group.rules().isEmpty() && group.extraRules().isEmpty()

        com.rensabex.talsania.core.ble.SwitchCommissioningOptions(ZgpSubmitType.PER_DEVICE, noRules)
    })
}

fun groupMinLightValue(group: Group): Int {
    val lights = group.lights()
    return minLightValue(lights)
}

fun zoneMinLightValue(zone: Zone): Int {
    val lights = zone.lights()
    return minLightValue(lights)
}

// Lights without a value count as 1.
internal fun minLightValue(lights: List<Light>): Int {
    val minLight = lights.minByOrNull { it.minimumLevel() ?: 1 }
    val minValue = minLight?.minimumLevel() ?: 1
    return CwpOperations.normalize(minValue)
}
