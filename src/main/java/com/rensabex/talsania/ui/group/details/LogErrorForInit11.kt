package com.rensabex.talsania.ui.group.details

object LogErrorForInit11 : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Only logs; the error is not rethrown and no state changes.
        mk.a_2.a.d(error)
    }
}
