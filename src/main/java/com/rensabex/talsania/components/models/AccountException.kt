/*
 * Sealed set of account errors: an account not found, or one already in use.
 */
package com.rensabex.talsania.components.models

sealed interface AccountException {
    data object NotFound : AccountException

    class AlreadyInUse(
        val reason: String? = null
    ) : IllegalAccessException(), AccountException
}
