/*
 * Stores a MAC address under a fixed key and reads it back, using one SchemeValueKey set up for
 * byte properties.
 */
package com.rensabex.talsania.backup.mapping

import app.model3.MacAddress
import app.model3.Property

internal class BytesFactory(private val key: String) {
    private val converter = SchemeValueKey(
        Property.BytesProperty::class.java,
        key,
        Property::BytesProperty
    )

    fun encode(value: MacAddress) = converter.wrap(value)
    /**
     * If the stored value is not a MacAddress, the cast throws.
     */
    fun decode(map: Map<String, Any?>) = converter.requireValue(map) as MacAddress
}
