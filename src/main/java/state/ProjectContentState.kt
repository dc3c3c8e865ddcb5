package state

/**
 * What the project screen shows below the title: the loaded project (sync card, empty message
 * and groups), or no project at all.
 */
sealed class ProjectContentState {
    object NoProject : ProjectContentState()

    data class Loaded(
        val isEmpty: Boolean,
        val syncCardState: SyncCardState,
        val isLoading: Boolean,
        val isSyncing: Boolean,
        val showGroups: Boolean,
    ) : ProjectContentState()
}
