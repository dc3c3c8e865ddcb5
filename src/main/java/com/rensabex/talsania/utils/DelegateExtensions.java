/*
 * Forwards property delegate reads and writes to a ValueHolder; thisRef is never used and property
 * is only checked. lazyNotNull wraps an initializer in a LazyNotNullBuilder.
 */
package com.rensabex.talsania.utils;

import ej.h_2;
import functions.a_2;

public abstract class DelegateExtensions {
    public static final Object getValue(ValueHolder valueHolder, Object thisRef, h_2 property) {
        yi.k_2.g(valueHolder, "<this>");
        yi.k_2.g(property, "property");
        return valueHolder.getValue();
    }

    /**
     * Returns a builder holding the initializer; no value is computed here.
     */
    public static final LazyNotNullBuilder lazyNotNull(a_2 initializer) {
        yi.k_2.g(initializer, "initializer");
        return new LazyNotNullBuilder(initializer);
    }

    public static final void setValue(ValueHolder valueHolder, Object thisRef, h_2 property, Object value) {
        yi.k_2.g(valueHolder, "<this>");
        yi.k_2.g(property, "property");
        valueHolder.setValue(value);
    }
}
