/*
 * Value holder that builds its ObservableValue only on the first read or write, passing the
 * initializer and both change callbacks through to it.
 */
package com.rensabex.talsania.utils

class LazyNotNullBuilder<T : Any>(
    private val initialization: () -> T
) : ValueHolder<T> {
    /**
     * Nothing in this class replaces this callback, so each change is passed to it and allowed.
     */
    private var beforeChange: (T?, T) -> Boolean = { _, _ -> true }
    private var afterChange: (T?, T) -> Unit = { _, _ -> }
    private val delegate: ValueHolder<T> by lazy {
        // The callbacks are read on each change, so later replacements still apply.
        ObservableValue(
            initialization,
            { oldValue: T?, newValue: T -> beforeChange(oldValue, newValue) },
            { oldValue: T?, newValue: T -> afterChange(oldValue, newValue) }
        )
    }

    override var value: T
        get() = delegate.value
        set(value) {
            delegate.value = value
        }

    fun setAfterChange(onChange: (T?, T) -> Unit): LazyNotNullBuilder<T> {
        afterChange = onChange
        return this
    }
}
