@file:JvmName("ExportCallNames")

package com.rensabex.talsania.core.ext

import com.rensabex.talsania.core.Call

// The call operators under the names the online backup's export (IotExporter, ExportHelper) calls.

/** The result, or null where the call fails (valueOrNull). */
fun <T> Call<T>.executeOrNull(): T? = valueOrNull()

fun <T, R> Call<T>.mapResult(mapper: (T) -> R): Call<R> = mapSuccess(mapper)

fun <T> Call<T>.onStart(action: () -> Unit): Call<T> = doOnStart(action)

fun <T> Call<T>.beforeExecute(action: () -> Unit): Call<T> = doOnStart(action)

fun <T> Call<T>.onSuccess(action: (T) -> Unit): Call<T> = doOnSuccess(action)

fun <T> Call<T>.onError(action: (Throwable) -> Unit): Call<T> = doOnError(action)

/** The failure handed to [mapper], whose value (or thrown error) stands for it (mapFailure). */
fun <T> Call<T>.recover(mapper: (Throwable) -> T): Call<T> = mapFailure(mapper)
