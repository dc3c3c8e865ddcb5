/*
 * Thrown as an IllegalStateException when the backup code meets schemas it cannot handle.
 */
package com.rensabex.talsania.core.backup

class UnsupportedSchemasException(
    message: String? = null,
    cause: Throwable? = null
) : IllegalStateException(message, cause)
