/*
 * One-off events posted by DashboardMenuViewModel for the screen to act on. Only
 * NavigateToCodeVerification carries data: the email from a failed account login.
 */
package com.rensabex.talsania.ui.dashboard.menu

sealed class MenuEvent {
    object NavigateToProfile : MenuEvent()
    object NavigateToSettings : MenuEvent()
    object NavigateToHelp : MenuEvent()
    object NavigateToLegal : MenuEvent()
    object NavigateToSupport : MenuEvent()
    object CloseMenu : MenuEvent()
    object NavigateBack : MenuEvent()
    data class NavigateToCodeVerification(val email: String) : MenuEvent()
    object LogoutConfirmed : MenuEvent()
    object OperationSucceeded : MenuEvent()
}
