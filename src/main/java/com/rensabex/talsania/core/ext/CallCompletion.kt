@file:JvmName("CallCompletion")

package com.rensabex.talsania.core.ext

import com.rensabex.talsania.core.Call

/** Runs [action] once the call has succeeded; its value is handed on. */
fun <T> Call<T>.doOnComplete(action: () -> Unit): Call<T> = doOnSuccess { action() }

/** Runs the call, ignoring its result and its failure. */
fun <T> executeQuietly(call: Call<T>) = call.executeQuietly()
