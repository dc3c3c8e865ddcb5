/*
 * Lists the one-off events the verification view model posts: three outcomes of a verified code,
 * plus the two steps of the deleted-account notice.
 */
package com.rensabex.talsania.ui.registration.verification

import com.rensabex.talsania.ui.registration.Type

sealed class VerificationAction {
    internal data class NavigateToUserInfo(val type: Type, val email: String) : VerificationAction()
    internal object NavigateToProjects : VerificationAction()
    internal object AccountDeletedOnAnotherDevice : VerificationAction()
    internal object AccountDeletedDismissed : VerificationAction()
    internal object ForResult : VerificationAction()
}
