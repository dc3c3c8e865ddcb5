/*
 * Closed set of dashboard navigation events: three fixed destinations and one carrying both launch
 * flags.
 */
package com.rensabex.talsania.ui.dashboard

sealed class NavigationEvent {
    object NavigateToCreateProject : NavigationEvent()

    object NavigateToSync : NavigationEvent()

    object NavigateToProjects : NavigationEvent()

    data class NavigateToBackupFlag(
        val goToCreateProject: Boolean,
        private val goToCloudSync: Boolean
    ) : NavigationEvent()
}
