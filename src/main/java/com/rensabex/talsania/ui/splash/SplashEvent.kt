/*
 * Defines every navigation outcome the splash screen can publish, including a "no navigation"
 * result and a Calculating state shown while project states are recomputed.
 */
package com.rensabex.talsania.ui.splash

sealed class SplashEvent {
    data class NavigateToAccountCreate(val goToCreateUser: Boolean, val email: String?) :
        SplashEvent()

    object NoNavigation : SplashEvent()
    data class NavigateToCodeVerification(val email: String) : SplashEvent()

    object Calculating : SplashEvent()

    data class NavigateToDashboard(
        val goToCreateProject: Boolean,
        val goToCloudSync: Boolean
    ) : SplashEvent()
}
