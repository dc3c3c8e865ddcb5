/*
 * Adapts a plain Kotlin function to a LiveData Observer, so each changed value is forwarded
 * straight to that function.
 */
package com.rensabex.talsania.ui.group.details

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override val functionDelegate: Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Equality and hashCode both go by the wrapped function, so two observers built around the
     * same lambda count as the same observer.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter &&
        functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()
}
