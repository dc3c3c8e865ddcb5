package com.rensabex.talsania.core

/**
 * The result of a device or storage operation: a Call that yields T.
 */
typealias ApiCall<T> = Call<T>

/**
 * A task that reports events of type E before its result of type R.
 */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias EventCall<E, R> = CancellableTask
