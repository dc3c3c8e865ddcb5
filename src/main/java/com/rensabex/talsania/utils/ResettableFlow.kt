package com.rensabex.talsania.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * A flow that emits only values that were set; [reset] clears the current value without emitting anything.
 */
class ResettableFlow<T> : Flow<T> {
    /**
     * Element and Empty do not override equals, so the state flow compares them by identity and
     * every setValue emits, even for an equal value.
     */
    private val state = MutableStateFlow<Value>(Value.Empty())

    override suspend fun collect(collector: FlowCollector<T>) {
        // Empty states are dropped, so after reset a collector gets nothing until the next
        // setValue.
        return state
            .filter { it is Value.Element }
            .map {
                @Suppress("UNCHECKED_CAST")
                (it as Value.Element).value as T
            }
            .collect(collector)
    }

    fun setValue(value: T) {
        state.value = Value.Element(value)
    }

    // Emits the current value again by clearing it and setting it back.
    fun replay() {
        // A null current value, set or reset, is never replayed.
        this.value?.let {
            this.reset()
            this.setValue(it)
        }
    }

    @Suppress("UNCHECKED_CAST")
    val value: T?
        get() = when (val v = state.value) {
            is Value.Empty -> null
            is Value.Element -> v.value as T
        }

    fun set(value: T) = setValue(value)

    fun reset() {
        state.value = Value.Empty()
    }

    private sealed class Value {
        class Element(val value: Any?) : Value()
        class Empty : Value()
    }
}
