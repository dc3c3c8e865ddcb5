/*
 * Describes one boolean property in a device scheme as JSON that Moshi can read. It holds a
 * default value, a BLE service and characteristic, ZCL message lists for the general, true and
 * false cases, references for visibility and forced processing, and configuration levels. The
 * generated adapter maps each JSON key to the differently named property here.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization

import com.rensabex.talsania.core.configurations.ConfigurationLevel
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import app.schemes.Reference

/**
 * Only type has a default, BOOL. Every other field is nullable without a default, so a missing
 * JSON key leaves it null rather than failing the parse.
 */
@JsonClass(generateAdapter = true)
data class BoolScheme(
    @param:Json(name = "type")
    val type: PropertiesType = PropertiesType.BOOL,
    @param:Json(name = "default")
    val default: Boolean?,
    @param:Json(name = "const")
    val constant: Reference?,
    @param:Json(name = "description")
    val description: String?,
    @param:Json(name = "bleService")
    val bleService: String?,
    @param:Json(name = "bleCharacteristic")
    val bleCharacteristic: String?,
    @param:Json(name = "zclMessages")
    val commands: List<String>?,
    @param:Json(name = "zclMessagesTrue")
    val commandsTrue: List<String>?,
    @param:Json(name = "zclMessagesFalse")
    val commandsFalse: List<String>?,
    @param:Json(name = "propertyName")
    val propertyNameRef: String?,
    @param:Json(name = "propertyDescription")
    val propertyDescriptionRef: String?,
    @param:Json(name = "hidden")
    val hidden: Reference?,
    @param:Json(name = "forceProcessing")
    val shouldForceProcessing: Reference?,
    @param:Json(name = "shouldUpdate")
    val propertiesToUpdate: List<String>?,
    @param:Json(name = "configurableIn")
    val configurationLevels: List<ConfigurationLevel>?,
)
