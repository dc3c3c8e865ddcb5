/*
 * Exposes CommandFactory's group, light and zone command builders and ConfigurationApplier's light
 * and zone application as extension functions. Each one passes its arguments, in the same order,
 * to the call of the same name on its receiver.
 */
package com.rensabex.talsania.sdk.internal.routines.configuration.applying

import app.commands.CommandFactory
import app.config.model.ConfigurationTarget
import app.core.model.BleLight
import app.configuration2.Configuration2
import app.configuration2.Template
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone

/*
 * The Java CommandFactory and ConfigurationApplier called with named arguments, as the applying
 * routine writes them (a light or zone applied without a target takes its own).
 */

internal fun CommandFactory.createGroupCommand(group: Group, configuration: Configuration2, template: Template?) =
    createGroupCommand(group, configuration, template)

internal fun CommandFactory.createLightCommand(light: Light, configuration: Configuration2, template: Template?) =
    createLightCommand(light, configuration, template)

internal fun CommandFactory.createZoneCommand(zone: Zone, configuration: Configuration2, template: Template?) =
    createZoneCommand(zone, configuration, template)

/**
 * zoneId comes before configuration and has a default, so a caller that leaves it out must name
 * configuration. For example, applyToLight(ble, light, configuration = c) passes null as zoneId.
 */
internal fun ConfigurationApplier.applyToLight(
    connectTo: BleLight,
    light: Light,
    zoneId: ConfigurationTarget? = null,
    configuration: Configuration2,
) = applyToLight(connectTo, light, zoneId, configuration)

/**
 * As with applyToLight, an omitted zoneId is passed on as null.
 */
internal fun ConfigurationApplier.applyToZone(
    connectTo: BleLight,
    zone: Zone,
    zoneId: ConfigurationTarget? = null,
    configuration: Configuration2,
) = applyToZone(connectTo, zone, zoneId, configuration)
