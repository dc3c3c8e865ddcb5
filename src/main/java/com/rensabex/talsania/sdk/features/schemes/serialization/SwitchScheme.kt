/*
 * Describes one switch scheme read from JSON; Moshi's generated adapter maps each capitalized JSON
 * key onto the property it annotates.
 */
package com.rensabex.talsania.sdk.features.schemes.serialization

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id and appVariants have defaults, UNKNOWN and an empty list, so input lacking those keys
 * still builds; other properties come out null when absent.
 */
@JsonClass(generateAdapter = true)
data class SwitchScheme(
    @Json(name = "Brand") val brand: String?,
    @Json(name = "SwitchType") val type: String?,
    @Json(name = "Model") val model: String?,
    @Json(name = "SupportedScenes") val scenes: Int?,
    @Json(name = "SwitchButtonMap") val id: SwitchId = SwitchId.UNKNOWN,
    @Json(name = "TranslationTable") val translationTable: List<TranslationTableEntry>?,
    @Json(name = "BasicTranslationTable") val basicTranslationTable: List<TranslationTableEntry>?,
    @Json(name = "SceneTranslationTableWithoutColor") val translationTableWithColorTemperatureDisabled: List<TranslationTableEntry>?,
    @Json(name = "SceneTranslationTableWithColor") val translationTableWithColorTemperatureEnabled: List<TranslationTableEntry>?,
    @Json(name = "AppVariant") val appVariants: List<String>? = emptyList(),
)
