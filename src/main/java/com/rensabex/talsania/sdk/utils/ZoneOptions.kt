/*
 * Builds sensor and switch commissioning options for the group found by zone id, each inside a
 * callOn job. Both set their flag to true only when that group has no rules and no extra rules,
 * and the switch options also fix the submit type to PER_DEVICE.
 */
package com.rensabex.talsania.sdk.utils

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.ble.SensorCommissioningOptions
import com.rensabex.talsania.core.ble.SwitchCommissioningOptions
import com.rensabex.talsania.core.ble.ZgpSubmitType
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Group
import app.model3.LocalPipe

internal fun LocalPipe.buildSensorCommissioningOptionsForZoneCall(id: Long)  : ApiCall<SensorCommissioningOptions> {
    return callOn(job = {
        val group = groups().byZoneId(id).execute() as Group
        val noRules = group.rules().isEmpty() && group.extraRules().isEmpty()

        SensorCommissioningOptions(noRules)
    })
}

internal fun LocalPipe.buildSwitchCommissioningOptionsForZoneCall(id: Long) : ApiCall<SwitchCommissioningOptions> {
    return callOn(job = {
        val group = groups().byZoneId(id).execute() as Group
        val noRules = group.rules().isEmpty() && group.extraRules().isEmpty()

        SwitchCommissioningOptions(ZgpSubmitType.PER_DEVICE, noRules)
    })
}
