package com.rensabex.talsania.core

/**
 * The result of a device or storage operation: a Call that yields T.
 */
typealias ApiCall<T> = Call<T>
