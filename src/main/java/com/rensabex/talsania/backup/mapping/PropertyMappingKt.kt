/*
 * Converts a device's property set into JSON-ready value entries and converts single entries back
 * into typed properties. toJsonProperties keeps scheme and version and maps each node's property
 * by subtype to a plain value: bytes become hex text and enums become a Moshi JSON value tree.
 * toTypedProperty reverses one entry, with the caller supplying the exact target class and key.
 * Enum values pass through EnumJsonValue in both directions.
 */
@file:JvmName("PropertyMappingKt")

package com.rensabex.talsania.backup.mapping

import app.config.model.EnumValue2
import app.ellator.MoshiHolder
import app.model3.DeviceSchemeValues
import app.model3.DeviceValueEntry
import app.model3.Property
import app.model3.Property.BooleanProperty
import app.model3.Property.BytesProperty
import app.model3.Property.DecimalProperty
import app.model3.Property.NumberProperty
import app.model3.Property.StringArrayProperty
import app.model3.Property.TextProperty
import app.model3.Property.TypedProperty
import app.model3.textBytes
import model.toHexString
import app.model3.toNodeMap
import com.squareup.moshi.Types

fun DeviceSchemeValues<out Set<Property?>>.toJsonProperties(): DeviceSchemeValues<Map<String, DeviceValueEntry>> = DeviceSchemeValues(
    scheme,
    this.toNodeMap().mapValues { (_, property) ->
        val value: Any = when (property) {
            is BooleanProperty -> property.value
            is BytesProperty -> property.value.toHexString()
            is DecimalProperty -> property.value
            is NumberProperty -> property.value
            is TextProperty -> property.value
            is StringArrayProperty -> property.value
            is TypedProperty.BoolTypedProperty -> property.value
            is TypedProperty.IntegerProperty -> property.value
            is TypedProperty.EnumProperty -> property.value.toEnumJsonValue().let {
                // Moshi's toJsonValue turns the EnumJsonValue into maps, lists and primitives, and
                // the !! throws if that yields null.
                MoshiHolder.moshi.adapter(EnumJsonValue::class.java).toJsonValue(it)!!
            }
        }
        DeviceValueEntry(value)
    },
    version,
)

/**
 * The match compares exact classes, so a subclass or any unlisted class reaches the else branch
 * and throws IllegalStateException.
 */
fun DeviceValueEntry.toTypedProperty(clazz: Class<*>, key: String): Property = when (clazz) {
    // Parsing goes through toString, so only "true" (any case) gives true, and anything else,
    // including 1, gives false.
    BooleanProperty::class.java -> BooleanProperty(
        key,
        value.toString().toBoolean(),
    )
    // A non-Number value throws ClassCastException, and a fraction is truncated, e.g. 3.9 becomes
    // 3.
    NumberProperty::class.java -> NumberProperty(
        key,
        (value as Number).toLong(),
    )
    DecimalProperty::class.java -> DecimalProperty(
        key,
        (value as Number).toDouble(),
    )
    BytesProperty::class.java -> BytesProperty(
        key,
        value.toString().textBytes(),
    )
    TextProperty::class.java -> TextProperty(
        key,
        value.toString(),
    )
    // A JSON null gives an empty list instead of failing.
    StringArrayProperty::class.java -> StringArrayProperty(
        key,
        MoshiHolder.moshi.adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java),
        ).fromJsonValue(value) ?: emptyList(),
    )
    TypedProperty.IntegerProperty::class.java -> TypedProperty.IntegerProperty(
        key,
        (value as Number).toInt(),
    )
    TypedProperty.BoolTypedProperty::class.java -> TypedProperty.BoolTypedProperty(
        key,
        value.toString().toBoolean(),
    )
    // The !! throws if the stored value decodes to null.
    TypedProperty.EnumProperty::class.java -> TypedProperty.EnumProperty(
        key,
        MoshiHolder.moshi.adapter(EnumJsonValue::class.java).fromJsonValue(value)!!.toEnumValue(),
    )
    else -> error("Cannot convert ($key) => $value to $clazz")
}

/**
 * propertyNameRef must be set, otherwise the !! throws.
 */
fun EnumValue2.toEnumJsonValue(): EnumJsonValue =
    EnumJsonValue(
        EnumProperty(
            this.propertyNameRef!!,
            this.zclMessages,
        ),
    )

/**
 * Missing messages become an empty list, so the EnumValue2 never receives null.
 */
fun EnumJsonValue.toEnumValue(): EnumValue2 =
    EnumValue2(
        this.property.name,
        this.property.messages ?: listOf<String>(),
    )
