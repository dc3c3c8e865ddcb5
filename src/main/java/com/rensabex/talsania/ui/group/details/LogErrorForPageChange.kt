package com.rensabex.talsania.ui.group.details

object LogErrorForPageChange : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Only logs; this handler makes no state change.
        mk.a_2.a.d(it)
    }
}
