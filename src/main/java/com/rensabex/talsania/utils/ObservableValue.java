package com.rensabex.talsania.utils;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads fall back to the lazily computed initial value while no value is stored. Writes pass
 * through a veto and then a notification.
 */
public final class ObservableValue implements ValueHolder {
    private final Function2 afterChange;
    private final Function2 beforeChange;
    private final Lazy delegate;
    private Object value;

    public ObservableValue(Function0 initialization, Function2 beforeChange, Function2 afterChange) {
        Intrinsics.checkNotNullParameter(initialization, "initialization");
        Intrinsics.checkNotNullParameter(beforeChange, "beforeChange");
        Intrinsics.checkNotNullParameter(afterChange, "afterChange");
        this.beforeChange = beforeChange;
        this.afterChange = afterChange;
        this.delegate = LazyKt.lazy(initialization);
    }

    private final Object computeInitialValue() {
        return this.delegate.getValue();
    }

    @Override
    public Object getValue() {
        Object current = this.value;
        // A stored null looks the same as unset, so after setting null, reads return the initial
        // value again.
        return current == null ? computeInitialValue() : current;
    }

    @Override
    public void setValue(Object newValue) {
        Object oldValue = this.value;
        // beforeChange can veto the write. oldValue is the stored field, which is null before the
        // first accepted set rather than the initial value.
        if (((Boolean) this.beforeChange.invoke(oldValue, newValue)).booleanValue()) {
            this.value = newValue;
            this.afterChange.invoke(oldValue, newValue);
        }
    }
}
