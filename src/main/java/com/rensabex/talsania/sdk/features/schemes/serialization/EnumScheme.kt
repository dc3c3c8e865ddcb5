package com.rensabex.talsania.sdk.features.schemes.serialization

import com.rensabex.talsania.core.configurations.ConfigurationLevel
import app.json.JsonClass
import app.json.JsonField
import app.schemes.Reference

/**
 * JSON keys differ from the Kotlin property names, so renaming a property leaves the wire format
 * unchanged. Only type has a default (ENUM). Every other field is nullable and stays null when its
 * key is absent.
 */
@JsonClass(generateAdapter = true)
internal data class EnumScheme(
    @JsonField(name = "type") val type: PropertiesType = PropertiesType.ENUM,
    @JsonField(name = "enum") val values: List<EnumValue>?,
    @JsonField(name = "default") val default: EnumValue?,
    @JsonField(name = "const") val constant: Reference?,
    @JsonField(name = "description") val description: String?,
    @JsonField(name = "bleService") val bleService: String?,
    @JsonField(name = "bleCharacteristic") val bleCharacteristic: String?,
    @JsonField(name = "zclMessages") val commands: List<String>?,
    @JsonField(name = "propertyName") val propertyNameRef: String?,
    @JsonField(name = "propertyDescription") val propertyDescriptionRef: String?,
    @JsonField(name = "hidden") val hidden: Reference?,
    @JsonField(name = "forceProcessing") val shouldForceProcessing: Reference?,
    @JsonField(name = "shouldUpdate") val propertiesToUpdate: List<String>?,
    @JsonField(name = "configurableIn") val configurationLevels: List<ConfigurationLevel>?,
)
