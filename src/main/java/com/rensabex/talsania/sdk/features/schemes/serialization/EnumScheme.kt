/*
 * Holds one enum-typed scheme entry read from JSON; each @Json name gives the JSON key for its
 * property, and several differ from the Kotlin names.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization

import com.rensabex.talsania.core.configurations.ConfigurationLevel
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import app.schemes.Reference

/**
 * Only type has a default, PropertiesType.ENUM, used when the JSON has no "type" key; every other
 * property is nullable with no default.
 */
@JsonClass(generateAdapter = true)
data class EnumScheme(
    @Json(name = "type") val type: PropertiesType = PropertiesType.ENUM,
    @Json(name = "enum") val values: List<EnumValue>?,
    @Json(name = "default") val default: EnumValue?,
    @Json(name = "const") val constant: Reference?,
    @Json(name = "description") val description: String?,
    @Json(name = "bleService") val bleService: String?,
    @Json(name = "bleCharacteristic") val bleCharacteristic: String?,
    @Json(name = "zclMessages") val commands: List<String>?,
    @Json(name = "propertyName") val propertyNameRef: String?,
    @Json(name = "propertyDescription") val propertyDescriptionRef: String?,
    @Json(name = "hidden") val hidden: Reference?,
    @Json(name = "forceProcessing") val shouldForceProcessing: Reference?,
    @Json(name = "shouldUpdate") val propertiesToUpdate: List<String>?,
    @Json(name = "configurableIn") val configurationLevels: List<ConfigurationLevel>?,
)
