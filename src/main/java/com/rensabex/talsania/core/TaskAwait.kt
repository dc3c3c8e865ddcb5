@file:JvmName("TaskAwait")

package com.rensabex.talsania.core

/** Runs the task to its end on this thread, handing each event on; its result, as the type the caller reads. */
@Suppress("UNCHECKED_CAST")
fun <T> CancellableTask.await(onEvent: (Any?) -> Unit): T = collectEvents<Any?>(onEvent) as T
