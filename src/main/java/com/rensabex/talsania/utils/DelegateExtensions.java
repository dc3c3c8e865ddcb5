package com.rensabex.talsania.utils;

import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class DelegateExtensions {
    /**
     * Property-delegate accessors that forward to the holder. thisRef and property play no part in
     * the result.
     */
    public static final Object getValue(ValueHolder valueHolder, Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(valueHolder, "<this>");
        Intrinsics.checkNotNullParameter(property, "property");
        return valueHolder.getValue();
    }

    public static final LazyNotNullBuilder lazyNotNull(Function0 initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return new LazyNotNullBuilder(initializer);
    }

    public static final void setValue(ValueHolder valueHolder, Object thisRef, KProperty property, Object value) {
        Intrinsics.checkNotNullParameter(valueHolder, "<this>");
        Intrinsics.checkNotNullParameter(property, "property");
        valueHolder.setValue(value);
    }
}
