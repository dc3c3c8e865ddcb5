package com.rensabex.talsania.sdk.internal.routines.configuration

import app.config.model.ConfigurationParameters
import app.config.model.ConfigurationTarget
import app.config.values.ConfigurationFactory
import app.config.values.ConfigurationSource
import app.configuration.ConfigurationRoutine
import app.configuration2.Configuration2
import app.configuration4.ConfigurationMapper
import app.core.model.BleLight
import app.sdk.Destination
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.ext.mapSuccess

// The names the hybrid group's configuration interactor calls the configuration routine, the
// mapper and the group by.

/** The reference light's stored configuration values (a light of the group: the group's target). */
@Suppress("UNUSED_PARAMETER")
internal fun ConfigurationRoutine.referenceValues(light: Light, target: ConfigurationTarget): Call<List<com.rensabex.talsania.sdk.features.configuration.ConfigurationValue>> =
    getLightConfiguration(light).mapSuccess { ConfigurationMapper.getValues(it) }

internal fun ConfigurationMapper.toValues(configuration: Configuration2) = getValues(configuration)

internal fun Group.hasMasters() = hasMasters

internal fun Group.hasSlaves() = hasSlaves

/** The master and slave values written to the group's lights at their hybrid ids. */
internal fun ConfigurationFactory.createConnection(
    connectedLight: BleLight,
    lightWrapper: Destination.DestinationVariant.SpecificDestination,
    masterConfiguration: ConfigurationSource?,
    slaveConfiguration: ConfigurationSource?,
    parameters: ConfigurationParameters,
): Call<*> = createConnection(connectedLight, lightWrapper, masterConfiguration, slaveConfiguration, parameters)
