package com.rensabex.talsania.core

import java.io.IOException

/**
 * Several failures reported as one, in the order they happened. It is an IOException, so it
 * passes through call callbacks as it is; ThrowableFlattener opens it up again.
 */
class CompositeException(val exceptions: List<Throwable>) :
    IOException("${exceptions.size} errors: " + exceptions.joinToString { it.toString() }, exceptions.firstOrNull()) {

    constructor(vararg exceptions: Throwable) : this(exceptions.toList())
}
