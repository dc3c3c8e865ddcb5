/*
 * Holds a value guarded by a veto callback and a notification callback. Until a non-null value is
 * stored, reads fall back to a value from the initialization function. A set is applied only when
 * beforeChange returns true, and only then does afterChange run.
 */
package com.rensabex.talsania.utils;

import app.util4.d_2;
import functions.a_2;
import functions.p_2;

public final class ObservableValue implements ValueHolder {
    private final p_2 afterChange;
    private final p_2 beforeChange;
    private final d_2 delegate;
    private Object value;

    public ObservableValue(a_2 initialization, p_2 beforeChange, p_2 afterChange) {
        yi.k_2.g(initialization, "initialization");
        yi.k_2.g(beforeChange, "beforeChange");
        yi.k_2.g(afterChange, "afterChange");
        this.beforeChange = beforeChange;
        this.afterChange = afterChange;
        // The initialization function is passed through kotlin.a_2.b, and the resulting delegate
        // is what computeInitialValue reads.
        this.delegate = kotlin.a_2.b(initialization);
    }

    private final Object computeInitialValue() {
        return this.delegate.getValue();
    }

    @Override
    public Object getValue() {
        Object current = this.value;
        // A null stored value means the fallback is used, so setting null brings the initial value
        // back on later reads.
        return current == null ? computeInitialValue() : current;
    }

    @Override
    public void setValue(Object newValue) {
        Object oldValue = this.value;
        // The old value passed is the stored field, which is null before the first accepted set,
        // not the fallback initial value.
        if (((Boolean) this.beforeChange.v(oldValue, newValue)).booleanValue()) {
            this.value = newValue;
            // Runs only after the new value is stored, so reads inside afterChange already see it.
            this.afterChange.v(oldValue, newValue);
        }
    }
}
