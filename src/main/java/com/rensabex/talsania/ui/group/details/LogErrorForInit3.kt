package com.rensabex.talsania.ui.group.details

object LogErrorForInit3 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Only logs the error; no state change or rethrow follows.
        mk.a_2.a.d(it)
    }
}
