/*
 * Holds the project list screen's values in change-aware holders. Reset marks all three holders
 * dirty, and emptiness is derived from the project list.
 */
package app.projectlist

import app.observe.ChangeAwareState
import app.observe.Clearable
import app.model2.ProjectSyncState
import app.model2.Selectable

class ProjectsState(
    val projects: ChangeAwareState<List<Selectable<ProjectSyncState>>?> = ChangeAwareState(),
    val showSyncButton: ChangeAwareState<Boolean?> = ChangeAwareState(),
    val isRefetchRemoteProjectsBtnVisible: ChangeAwareState<Boolean?> = ChangeAwareState(),
) : Clearable {

    /**
     * True for both a null list and an empty one.
     */
    val hasNoProjects get() = projects.value.isNullOrEmpty()
    val hasProjects get() = !hasNoProjects

    override fun reset() {
        projects.markDirty()
        showSyncButton.markDirty()
        isRefetchRemoteProjectsBtnVisible.markDirty()
    }


    fun copy(
        projects: List<Selectable<ProjectSyncState>>? = this.projects.value,
        showSyncButton: Boolean? = this.showSyncButton.value,
        isRefetchRemoteProjectsBtnVisible: Boolean? = this.isRefetchRemoteProjectsBtnVisible.value
    ) = ProjectsState(this.projects).also {
        it.projects.value = projects
        it.showSyncButton.value = showSyncButton
        it.isRefetchRemoteProjectsBtnVisible.value = isRefetchRemoteProjectsBtnVisible
    }
}
