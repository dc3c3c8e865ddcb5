/*
 * One mutable value, which ObservableValue implements and the delegate operators forward to.
 */
package com.rensabex.talsania.utils

interface ValueHolder<T> {
    var value: T
}
