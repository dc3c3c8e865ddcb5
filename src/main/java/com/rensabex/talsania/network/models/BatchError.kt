/*
 * An Exception type that only carries an optional underlying cause.
 */
package com.rensabex.talsania.network.models

class BatchError(cause: Throwable? = null) : Exception(cause)
