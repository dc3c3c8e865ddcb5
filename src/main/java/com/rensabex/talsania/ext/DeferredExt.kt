/*
 * Awaits each Deferred of a Pair or Triple in order and returns their values in the same shape; if
 * one fails, its exception propagates and the later ones are not awaited.
 */
package com.rensabex.talsania.ext

import kotlinx.coroutines.Deferred

suspend fun <T1, T2> Pair<Deferred<T1>, Deferred<T2>>.await() =
    Pair(this.first.await(), this.second.await())

suspend fun <T1, T2, T3> Triple<Deferred<T1>, Deferred<T2>, Deferred<T3>>.await() =
    Triple(this.first.await(), this.second.await(), this.third.await())

/**
 * The same, under the names the view models call.
 */
suspend fun <T1, T2> Pair<Deferred<T1>, Deferred<T2>>.awaitPair() = await()

suspend fun <T1, T2, T3> Triple<Deferred<T1>, Deferred<T2>, Deferred<T3>>.awaitTriple() = await()
