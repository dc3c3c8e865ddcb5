package com.rensabex.talsania.utils

/**
 * Reads fall back to the lazily computed initial value while no value is stored. Writes pass
 * through a veto and then a notification.
 */
class ObservableValue<T>(
    initialization: () -> T,
    private val beforeChange: (T?, T) -> Boolean,
    private val afterChange: (T?, T) -> Unit,
) : ValueHolder<T> {
    private val delegate = lazy(initialization)
    private var stored: T? = null

    // A stored null looks the same as unset, so after setting null, reads return the initial value
    // again. beforeChange can veto the write; its old value is the stored field, which is null
    // before the first accepted set rather than the initial value.
    override var value: T
        get() = stored ?: delegate.value
        set(newValue) {
            val oldValue = stored
            if (beforeChange(oldValue, newValue)) {
                stored = newValue
                afterChange(oldValue, newValue)
            }
        }
}
