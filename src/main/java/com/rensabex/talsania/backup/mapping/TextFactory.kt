/*
 * Binds a SchemeValueKey to TextProperty and one key. It offers plain and null-tolerant wrapping,
 * plus two ways to read the string back from a map.
 */
package com.rensabex.talsania.backup.mapping

import app.model3.Property

class TextFactory(val key: String) {
    private val converter = SchemeValueKey(
        type = Property.TextProperty::class.java,
        key = key,
        forData = { name, value: String -> Property.TextProperty(name, value) },
    )

    fun create(value: String): Property = converter.wrap(value)

    /**
     * Delegates to wrapOrNull, so callers can pass a null string.
     */
    fun wrap(value: String?) = converter.wrapOrNull(value)

    /**
     * The two readers differ only in the lookup they call: requireValue here, findValue in
     * extract.
     */
    fun extractNullable(map: Map<String, Any?>): String? = converter.requireValue(map) as String?

    fun extract(map: Map<String, Any?>): String? = converter.findValue(map) as String?
}
