/*
 * Binds one key to Property.NumberProperty, so Long values can be wrapped as properties and read
 * back from maps.
 */
package com.rensabex.talsania.backup.mapping

import app.model3.Property

class NumberFactory(val key: String) {

    private val adapter = SchemeValueKey(
        Property.NumberProperty::class.java, key
    ) { k: String, v: Long -> Property.NumberProperty(k, v) }

    fun fromLong(l: Long): Property = adapter.wrap(l)
    fun fromBoxedLong(l: Long?): Property? = adapter.wrapOrNull(l)
    /**
     * The cast throws if the value found is not a Long.
     */
    fun readFromMap(map: Map<String, Any?>): Long = adapter.requireValue(map) as Long
    fun readFromMapOrNull(map: Map<String, Any?>): Long? =
        adapter.findValue(map) as Long?

}
