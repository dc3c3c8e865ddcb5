/*
 * A read and write contract for a single value, used by DelegateExtensions and implemented by
 * ObservableValue.
 */
package com.rensabex.talsania.utils;

public interface ValueHolder {
    Object getValue();

    void setValue(Object obj);
}
