package com.rensabex.talsania.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * A flow that emits only values that were set; [reset] clears the current value without emitting anything.
 */
class ResettableFlow : Flow<Any?> {
    /**
     * Element and Empty do not override equals, so the state flow compares them by identity and
     * every setValue emits, even for an equal value.
     */
    private val state = MutableStateFlow<Value>(Value.Empty())

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Empty states are dropped, so after reset a collector gets nothing until the next
        // setValue.
        return state
            .filter { it is Value.Element }
            .map { (it as Value.Element).value }
            .collect(collector)
    }

    fun setValue(value: Any?) {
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

    val value: Any?
        get() = when (val v = state.value) {
            is Value.Empty -> null
            is Value.Element -> v.value
        }

    fun reset() {
        state.value = Value.Empty()
    }

    private sealed class Value {
        class Element(val value: Any?) : Value()
        class Empty : Value()
    }
}
