@file:JvmName("CallResume")

package com.rensabex.talsania.core

import com.rensabex.talsania.core.ext.flatMap

/**
 * On failure, runs the call [onErrorResume] builds from the error instead (the Call form of
 * CancellableTask.onErrorResume).
 */
fun <T> Call<T>.onErrorResume(onErrorResume: (Throwable) -> Call<T>): Call<T> = flatMap(onErrorResume)
