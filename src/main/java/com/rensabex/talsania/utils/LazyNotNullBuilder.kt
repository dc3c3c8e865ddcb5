package com.rensabex.talsania.utils

class LazyNotNullBuilder(
    private val initialization: () -> Any
) : ValueHolder {
    /**
     * By default every change is accepted.
     */
    private var beforeChange: (Any?, Any?) -> Boolean = { _, _ -> true }
    private var afterChange: (Any?, Any?) -> Unit = { _, _ -> }
    /**
     * Built on first read or write of value, so initialization runs then, not at construction.
     */
    private val delegate: ValueHolder by lazy {
        // The callbacks are read on each change, so later replacements still apply.
        ObservableValue(
            initialization,
            { oldValue: Any?, newValue: Any? -> beforeChange(oldValue, newValue) },
            { oldValue: Any?, newValue: Any? -> afterChange(oldValue, newValue) }
        )
    }

    override var value: Any
        get() = delegate.value
        set(value) {
            delegate.value = value
        }

    fun setAfterChange(onChange: (Any?, Any?) -> Unit): LazyNotNullBuilder {
        afterChange = onChange
        // Returns this so calls can be chained.
        return this
    }
}
