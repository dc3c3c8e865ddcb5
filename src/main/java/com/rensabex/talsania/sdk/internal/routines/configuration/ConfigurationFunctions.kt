package com.rensabex.talsania.sdk.internal.routines.configuration

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.IaReadyVersions
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.ConfigurationCompatibilityException
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.emptyCall
import com.rensabex.talsania.core.ext.mapSuccess
import com.rensabex.talsania.sdk.ext.allLightsSameAsGroup
import com.rensabex.talsania.sdk.ext.allLightsSameAsZone
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue
import app.configuration.ConfigurationRoutine
import app.configuration2.Configuration2

/**
 * Functions to find and handle single configuration properties, aka values.
 */

internal fun findValueInList(
    configurableValues: List<ConfigurationValue>,
    name: String
) = configurableValues.firstOrNull { it.name == name }

/**
 * Returns the first property whose value has this name, or null if none does; with repeated names
 * the earlier one wins.
 */
internal fun findValueInConfiguration(
    configuration: Configuration2,
    name: String
) = configuration.properties.firstOrNull { it.value.name == name }?.value

internal fun List<ConfigurationValue>.getValueFromList(name: String): ConfigurationValue? =
    findValueInList(configurableValues = this, name = name)

internal fun Configuration2.getValueFromConfiguration(name: String): ConfigurationValue? =
    findValueInConfiguration(configuration = this, name = name)

/**
 * The result is null when the loaded configuration has no property with this name; a failed load
 * still fails the call.
 */
internal fun ConfigurationRoutine.loadConfigurationProperty(
    group: Group,
    name: String
): Call<ConfigurationValue?> = getGroupConfiguration(group)
    .mapSuccess {
        findValueInConfiguration(it, name)
    }

/**
 * The result is null when the light's configuration lacks the property; load errors still fail the
 * call.
 */
internal fun ConfigurationRoutine.loadConfigurationProperty(
    light: Light,
    name: String
): Call<ConfigurationValue?> = getLightConfiguration(light)
    .mapSuccess {
        findValueInConfiguration(it, name)
    }

/**
 * The result is null when the zone's configuration lacks the property; load errors still fail the
 * call.
 */
internal fun ConfigurationRoutine.loadConfigurationProperty(
    zone: Zone,
    name: String
): Call<ConfigurationValue?> = getZoneConfiguration(zone)
    .mapSuccess {
        findValueInConfiguration(it, name)
    }

/**
 * Throws IllegalStateException naming the property when the value is not a Bool, so call it only
 * where that type is expected.
 */
internal fun ConfigurationValue.asBoolValue() = this as? ConfigurationValue.Bool
    ?: error("Configuration property $name isn't of type Bool.")

/**
 * Throws IllegalStateException naming the property when the value is not an Integer.
 */
internal fun ConfigurationValue.asIntegerValue() = this as? ConfigurationValue.Integer
    ?: error("Configuration property $name isn't of type Int.")

/**
 * This transformation returns a new [Configuration2] where the properties that also exist in [newConfiguration]
 * are taken from [newConfiguration], and all other properties are kept.
 */
internal fun Configuration2.mergeConfigurations(
    newConfiguration: Configuration2
) = this.copy(
    properties = newConfiguration.properties.filter { configurationPropertyFromNewConfiguration ->
        properties.map { it.value.name }.contains(configurationPropertyFromNewConfiguration.value.name)
    } + properties.filter { configurationProperty ->
        newConfiguration.properties.filter { configurationPropertyFromNewConfiguration ->
            properties.map { it.value.name }.contains(configurationPropertyFromNewConfiguration.value.name)
        }.map { it.value.name }.contains(configurationProperty.value.name).not()
    }
)

// Configuration compatibility checks functions

/**
 * Fails unless the group is hybrid or all of its lights match the group,
 * and every light shares the firmware version range of the reference light.
 */
private fun validateConfigurationCompatibility(group: Group) = callOn {
    // A hybrid group skips the lights-match-group check but still has to pass the firmware range
    // check below.
    if (group.isHybrid || group.allLightsSameAsGroup()) {
        val referenceFirmwareVersion = group.referenceLight.firmwareVersion
        // A single light whose firmware version does not share a range with the reference light
        // fails the whole group.
        if (group.totalLights.any { IaReadyVersions.sharesRangeWith(it.firmwareVersion, referenceFirmwareVersion).not() }) {
            throw ConfigurationCompatibilityException()
        }
    } else {
        throw ConfigurationCompatibilityException()
    }
}

/**
 * Without the feature flag nothing is checked and an empty call is returned.
 */
internal fun validateGroupCompatibilityIfNeeded(
    group: Group,
    hasFeatureFlag: Boolean
) = if (hasFeatureFlag) validateConfigurationCompatibility(group) else emptyCall()

internal fun validateConfigurationCompatibilityIfNeeded(
    zone: Zone,
    hasFeatureFlag: Boolean
) = callOn {
    // Zones are only checked for lights matching the zone; unlike groups, no firmware range check
    // runs here.
    if (hasFeatureFlag && zone.allLightsSameAsZone().not()) {
        throw ConfigurationCompatibilityException()
    }
}

/**
 * The stored configuration with the new one's values taken over, as the applying routine calls it.
 */
@JvmName("mergeConfigurationsOf")
internal fun mergeConfigurations(existing: Configuration2, newConfiguration: Configuration2): Configuration2 =
    existing.mergeConfigurations(newConfiguration)

/** The zone's check under the name the applying routine calls it by. */
internal fun validateZoneCompatibilityIfNeeded(zone: Zone, hasFeatureFlag: Boolean) =
    validateConfigurationCompatibilityIfNeeded(zone, hasFeatureFlag)
