package com.rensabex.talsania.sdk.internal.routines.configuration

import app.config.model.ConfigurationParameters
import app.config.model.ConfigurationTarget
import app.configuration2.Configuration2
import app.configuration2.ConfigurationProperty
import java.util.Date

/*
 * The Java configuration classes copied with named arguments, as the configuration routines write
 * it: the fields not named keep their values.
 */

internal fun Configuration2.copy(
    timestamp: Date = this.timestamp,
    properties: List<ConfigurationProperty> = this.properties,
) = copy(id, timestamp, template, properties, isDefault)

internal fun ConfigurationParameters.copy(configurationTarget: ConfigurationTarget) =
    ConfigurationParameters.copyWithDefaults(this, false, null, null, false, null, null, 0, 0, false, configurationTarget, 511, null)
