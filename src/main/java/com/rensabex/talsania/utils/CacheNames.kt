@file:JvmName("CacheNames")

package com.rensabex.talsania.utils

// The cache factory and the observer type under the names the zone's daylight calibration uses.

typealias Observer = Visitable

fun <T> asyncCache(block: suspend () -> T): Cached<T> = create(block = block)
