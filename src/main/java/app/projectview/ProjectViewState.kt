package app.projectview

import app.model2.Group2
import app.model2.Selectable
import app.model2.SyncEvent
import app.model2.SyncState
import com.rensabex.talsania.ui.dashboard.project.ProjectName
import kotlinx.collections.immutable.ImmutableList
import state.ProjectContentState
import state.SyncCardState

/**
 * The dashboard's project state: the project's name, its groups (sorted, each with its selection
 * mark), the light count and the sync state; the screen reads it through the derived members.
 */
data class ProjectViewState(
    val project: ProjectName,
    val groups: ImmutableList<Selectable<Group2>>,
    val totalLightCount: Int = 0,
    val syncState: SyncState,
    val isEmpty: Boolean = false,
    val isRefreshing: Boolean = false,
    val isDataComplete: Boolean = true,
) {
    val displayName: ProjectName get() = project

    val lightsCountDisplay: Int get() = totalLightCount

    val contentState: ProjectContentState
        get() = ProjectContentState.Loaded(
            isEmpty = isEmpty,
            syncCardState = (syncState as? SyncState.SyncUiState)?.takeIf { it.syncUiType != SyncEvent.Idle }
                ?.let { SyncCardState.Show(it.syncUiType) }
                ?: SyncCardState.Hide,
            isLoading = isRefreshing,
            isSyncing = syncState is SyncState.CloudSync,
            showGroups = groups.isNotEmpty(),
        )
}
