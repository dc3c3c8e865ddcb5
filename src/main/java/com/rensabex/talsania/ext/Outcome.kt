package com.rensabex.talsania.ext

/**
 * Produced by [wrapToCoroutine]: events are wrapped as [Outcome.Success] and the final result as [Outcome.Failure].
 */
sealed class Outcome<out T : Any> {
    class Success<T : Any>(val value: T) : Outcome<T>()
    /**
     * Carries a value of T, not an error.
     */
    class Failure<T : Any>(val value: T) : Outcome<T>()
}
