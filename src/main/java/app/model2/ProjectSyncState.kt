/*
 * Describes where one project stands between its local and remote copies: either compatible, with
 * a change state and upload and download phases, or incompatible for one of two reasons. The
 * shared base takes its item from the project uuid and its title from the project title, using the
 * local project first and the remote one otherwise.
 */
package app.model2

import com.rensabex.talsania.ui.models.ProjectChangeState
import com.rensabex.talsania.ui.models.SourceApp

sealed class ProjectSyncState(
    private val localProject: Project?,
    private val remoteProject: Project?,
) : Item<String>, Titled {

    /**
     * At least one of local and remote must be non-null; if both are null, the !! throws
     * NullPointerException during construction.
     */
    private val titleItem: SimpleItem<String> = SimpleItem((localProject?.uuid ?: remoteProject!!.uuid))
    override val item: String
        get() = titleItem.item

    private val subtitle: NameValue = NameValue((localProject?.title ?: remoteProject!!.title))
    override val title: String
        get() = subtitle.title

    abstract val local: Project?

    abstract val remote: Project?

    data class Compatible(
        override val local: Project?,
        override val remote: Project?,
        val changeState: ProjectChangeState,
        val uploadState: SyncPhase,
        val downloadState: SyncPhase,
    ) : ProjectSyncState(local, remote)

    sealed class IncompatibleState(
        private val localProject: Project?,
        private val remoteProject: Project?,
    ) : ProjectSyncState(localProject, remoteProject) {
        data class FromAnotherApp(
            override val local: Project?,
            override val remote: Project?,
            val sourceAppName: SourceApp,
        ) : IncompatibleState(local, remote)


        data class FromAppWithIncompatibleSchemas(
            override val local: Project?,
            override val remote: Project?,
        ) : IncompatibleState(local, remote)

    }
}
