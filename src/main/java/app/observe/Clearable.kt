package app.observe

/**
 * A screen state that BaseViewModel clears when it is reused. States override clear() or, under
 * their older name, reset(); clear() reaches either.
 */
interface Clearable {
    fun clear() = reset()

    fun reset() {}
}
