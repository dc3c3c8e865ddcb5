package com.rensabex.talsania.ui.group.details

object LogErrorForZoneExpandCollapse : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Only logs the error; this handler changes no expand or collapse state.
        mk.a_2.a.d(it)
    }
}
