/*
 * Lets a ValueHolder act as a property delegate whose reads and writes go straight to its value.
 * lazyNotNull only wraps an initializer in a LazyNotNullBuilder.
 */
@file:JvmName("DelegateExtensions")

package com.rensabex.talsania.utils

import kotlin.reflect.KProperty


operator fun <T> ValueHolder<T>.getValue(thisRef: Any?, property: KProperty<*>): T = value

operator fun <T> ValueHolder<T>.setValue(thisRef: Any?, property: KProperty<*>, value: T) {
    this.value = value
}

fun <T : Any> lazyNotNull(initializer: () -> T): LazyNotNullBuilder<T> = LazyNotNullBuilder(initializer)
