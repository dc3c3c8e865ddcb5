/*
 * Navigation targets for loading projects: either user creation for an email, or the dashboard
 * with two opening flags.
 */
package com.rensabex.talsania.ui.cloudsync.loadprojects

sealed class LoadProjectsNavigation {
    data class NavigateToUserCreate(val email: String) : LoadProjectsNavigation()
    data class NavigateToDashboard(
        val goToCreateProject: Boolean,
        val goToCloudSync: Boolean
    ) : LoadProjectsNavigation()
}
