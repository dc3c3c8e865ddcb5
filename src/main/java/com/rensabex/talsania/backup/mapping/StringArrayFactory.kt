/*
 * Binds a SchemeValueKey to StringArrayProperty and one key, so callers can build string-list
 * properties and read the list back from a map under that key.
 */
package com.rensabex.talsania.backup.mapping

import app.model3.Property

internal class StringArrayFactory(val key: String) {
    private val converter = SchemeValueKey(
        type = Property.StringArrayProperty::class.java,
        key = key,
        forData = { name, value: List<String> -> Property.StringArrayProperty(name, value) },
    )

    fun create(value: List<String>): Property {
        return converter.wrap(value)
    }

    /**
     * The lookup result is cast unchecked to List<String>.
     */
    fun extractList(map: Map<String, Any?>): List<String> {
        return converter.findValue(map) as List<String>
    }
}
