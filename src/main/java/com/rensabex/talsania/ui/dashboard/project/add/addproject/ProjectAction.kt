/*
 * One-off outcomes for the add-project flow: dismissal, a project added, changed or deleted by id,
 * moving to ObteRio, and warnings before removing a user by email.
 */
package com.rensabex.talsania.ui.dashboard.project.add.addproject

sealed class ProjectAction {
    object Dismiss : ProjectAction()
    data class ProjectAdded(val projectId: Long) : ProjectAction()
    data class ProjectChanged(val projectId: Long) : ProjectAction()
    data class ProjectDeleted(val projectId: Long) : ProjectAction()
    data class NavigateToObteRio(val projectId: Long) : ProjectAction()
    data class ShowRemoveUserFromProjectWarning(val email: String) : ProjectAction()
    data class ShowRemoveLastUserFromProjectWarning(val email: String) : ProjectAction()
}
