package com.rensabex.talsania.sdk.features.schemes.serialization

/**
 * One entry of an enum scheme: {"Property": {"propertyEntryName": ..., "zclMessages": [...]}}.
 * Read and written by EnumValueJsonAdapter.
 */
data class EnumValue(
    val property: EnumProperty
)
