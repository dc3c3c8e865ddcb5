package com.rensabex.talsania.sdk.features.schemes.serialization

import com.rensabex.talsania.core.configurations.ConfigurationLevel
import app.json.JsonClass
import app.json.JsonField
import app.schemes.Reference

/**
 * JSON keys differ from property names: "zclMessages" fills commands and "configurableIn" fills
 * configurationLevels. Only type has a default, BOOL; every other field is nullable, so a missing
 * key leaves it null.
 */
@JsonClass(generateAdapter = true)
internal data class BoolScheme(
    @param:JsonField(name = "type")
    val type: PropertiesType = PropertiesType.BOOL,
    @param:JsonField(name = "default")
    val default: Boolean?,
    @param:JsonField(name = "const")
    val constant: Reference?,
    @param:JsonField(name = "description")
    val description: String?,
    @param:JsonField(name = "bleService")
    val bleService: String?,
    @param:JsonField(name = "bleCharacteristic")
    val bleCharacteristic: String?,
    @param:JsonField(name = "zclMessages")
    val commands: List<String>?,
    @param:JsonField(name = "zclMessagesTrue")
    val commandsTrue: List<String>?,
    @param:JsonField(name = "zclMessagesFalse")
    val commandsFalse: List<String>?,
    @param:JsonField(name = "propertyName")
    val propertyNameRef: String?,
    @param:JsonField(name = "propertyDescription")
    val propertyDescriptionRef: String?,
    @param:JsonField(name = "hidden")
    val hidden: Reference?,
    @param:JsonField(name = "forceProcessing")
    val shouldForceProcessing: Reference?,
    @param:JsonField(name = "shouldUpdate")
    val propertiesToUpdate: List<String>?,
    @param:JsonField(name = "configurableIn")
    val configurationLevels: List<ConfigurationLevel>?,
)
