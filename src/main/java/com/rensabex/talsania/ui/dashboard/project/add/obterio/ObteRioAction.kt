/*
 * Events ObteRioViewModel posts to clear the email field, scroll, or report that sharing is done.
 */
package com.rensabex.talsania.ui.dashboard.project.add.obterio

sealed class ObteRioAction {
    object ClearEmail : ObteRioAction()
    data class SmoothScrollToEnd(val emailCount: Int) : ObteRioAction()
    object ShareSucceeded : ObteRioAction()
}
