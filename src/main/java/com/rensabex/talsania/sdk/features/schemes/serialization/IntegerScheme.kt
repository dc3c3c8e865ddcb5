/*
 * Declares the integer property scheme as a Moshi data class whose generated adapter maps each
 * @Json key onto a Kotlin property that often has a different name, such as zigbeeMin onto zclMin
 * or zclMessages onto commands.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization

import com.rensabex.talsania.core.configurations.ConfigurationLevel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.schemes.Reference

/**
 * Only type has a default, PropertiesType.INTEGER, so it alone may be left out of the JSON. Every
 * other parameter is nullable with no default and is null whenever its key is missing.
 */
@JsonClass(generateAdapter = true)
data class IntegerScheme(
    @Json(name = "type") val type: PropertiesType = PropertiesType.INTEGER,
    @Json(name = "default") val default: Int?,
    @Json(name = "const") val constant: Reference?,
    @Json(name = "minimum") val min: Reference?,
    @Json(name = "maximum") val max: Reference?,
    @Json(name = "zigbeeMin") val zclMin: Reference?,
    @Json(name = "zigbeeMax") val zclMax: Reference?,
    @Json(name = "unit") val unit: Unit?,
    @Json(name = "attributeScale") val scale: AttributeScaleType?,
    @Json(name = "description") val description: String?,
    @Json(name = "bleService") val bleService: String?,
    @Json(name = "bleCharacteristic") val bleCharacteristic: String?,
    @Json(name = "zclMessages") val commands: List<String>?,
    @Json(name = "propertyName") val propertyNameRef: String?,
    @Json(name = "propertyDescription") val propertyDescriptionRef: String?,
    @Json(name = "hidden") val hidden: Reference?,
    @Json(name = "forceProcessing") val shouldForceProcessing: Reference?,
    @Json(name = "shouldUpdate") val propertiesToUpdate: List<String>?,
    @Json(name = "configurableIn") val configurationLevels: List<ConfigurationLevel>?
)
