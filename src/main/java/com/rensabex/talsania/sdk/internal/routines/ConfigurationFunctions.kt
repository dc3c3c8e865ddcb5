/*
 * Looks up a named configuration property on a group, light or zone, and narrows it to its Bool or
 * Integer variant. It also checks whether a group's or zone's lights can share one configuration.
 * The loading functions fetch the configuration through TalsaNia and map the result to the
 * matching property or null. The compatibility checks are wrapped in an ApiCall built by callOn
 * and throw ConfigurationCompatibilityException on a mismatch.
 */
package com.rensabex.talsania.sdk.internal.routines

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.ConfigurationCompatibilityException
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.ext.map
import com.rensabex.talsania.sdk.TalsaNia
import com.rensabex.talsania.sdk.features.configuration.Configuration
import com.rensabex.talsania.sdk.features.configuration.ConfigurationValue

/**
 * Each element of properties carries a value with a name; the first match wins, and null means no
 * property has that name.
 */
internal fun findConfigurationProperty(configuration: Configuration, name: String): ConfigurationValue<*>? =
    configuration.properties.find { it.value.name == name }?.value

internal fun findConfigurationProperty(
    configurableValues: List<ConfigurationValue<*>>,
    name: String
): ConfigurationValue<*>? = configurableValues.find { it.name == name }

internal fun Configuration.findProperty(name: String) = findConfigurationProperty(this, name)
internal fun List<ConfigurationValue<*>>.findProperty(name: String) = findConfigurationProperty(this, name)

/**
 * The loaded configuration result is mapped, so a missing property yields null inside the call
 * rather than failing it.
 */
internal fun loadConfigurationProperty(talsaNia: TalsaNia, group: Group, name: String) =
    talsaNia.loadGroupConfiguration(group)
        .map { findConfigurationProperty(it, name) }

internal fun loadConfigurationProperty(talsaNia: TalsaNia, light: Light, name: String) =
    talsaNia.loadLightConfiguration(light)
        .map { findConfigurationProperty(it, name) }

internal fun loadConfigurationProperty(talsaNia: TalsaNia, zone: Zone, name: String) =
    talsaNia.loadZoneConfiguration(zone)
        .map { findConfigurationProperty(it, name) }

/**
 * Narrows a property to its Bool variant, throwing IllegalStateException that names the property
 * when it is another variant.
 */
internal fun ConfigurationValue<*>.toBool(): ConfigurationValue.Bool {
    if (this !is ConfigurationValue.Bool) {
        error("Configuration property $name isn't of type Bool.")
    }

    return this
}

internal fun ConfigurationValue<*>.toInt(): ConfigurationValue.Integer {
    if (this !is ConfigurationValue.Integer) {
        error("Configuration property $name isn't of type Int.")
    }

    return this
}

private fun validateConfigurationCompatibility(group: Group) =
    callOn {
        // First rejects any light whose configuration type differs from the group's, then requires
        // all lights to share the first light's product type.
        if (group.lights
            .any { it.configurationType != group.configurationType }
        ) {
            throw ConfigurationCompatibilityException()
        }

        // An empty group passes the check above because any() returns false, and then first()
        // throws NoSuchElementException.
        val firstProductType = group.lights
            .first()
            .productType
        if (group.lights
            .any {
                it.productType != firstProductType
            }
        ) {
            throw ConfigurationCompatibilityException()
        }
    }

private fun validateConfigurationCompatibility(zone: Zone) = callOn {
    if (zone.lights
        .any {
            it.configurationType != zone.configurationType
        }
    ) {
        throw ConfigurationCompatibilityException()
    }

    val firstProductType = zone.lights
        .first()
        .productType
    if (zone.lights.any {
        it.productType != firstProductType
    }
    ) {
        throw ConfigurationCompatibilityException()
    }
}

/**
 * Validate group compatibility only if validateCompatibility is True
 * @property group Group
 * @property validateCompatibility Boolean
 * @return ApiCall<Unit>
 */
internal fun validateConfigurationCompatibilityIfNeeded(group: Group, validateCompatibility: Boolean) =
    if (validateCompatibility) {
        validateConfigurationCompatibility(group)
    } else {
        // Both branches return an ApiCall, so callers handle the result the same way whether or
        // not the checks run.
        callOn {}
    }

/**
 * Validate zone compatibility only if validateCompatibility is Trues
 * @property zone Zone
 * @property validateCompatibility Boolean
 * @return ApiCall<Unit>
 */
internal fun validateConfigurationCompatibilityIfNeeded(zone: Zone, validateCompatibility: Boolean) =
    if (validateCompatibility) {
        validateConfigurationCompatibility(zone)
    } else {
        callOn {}
    }
