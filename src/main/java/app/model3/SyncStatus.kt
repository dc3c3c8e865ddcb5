/*
 * Classifies how a project stands between its local and remote copies, with each case carrying the
 * projects involved and two fixed flags. mainProject picks the one project that callers act on. It
 * returns the local copy for most cases holding both copies, and the remote one for the
 * remote-only, remotely available upgrade and remote incompatible cases.
 */
package app.model3

sealed class SyncStatus(
    val hasLocal: Boolean,
    val hasRemote: Boolean,
) {

    /* The project this status refers to */
    val mainProject: Project
        get() = when (this) {
            is DetachedProject -> local
            is RemoteProject -> remote
            is LocalProject -> local
            is UpgradeAvailableRemotely -> remote
            is UpgradeAvailableLocally -> local
            is ConflictingUpgradeAvailable -> local
            is UpToDate -> project
            is ProjectFromIncompatibleAppPresentLocally -> local
            is ProjectFromIncompatibleAppPresentRemotely -> remote
            is ProjectNotSupported -> project
        }

    /* Local only */
    data class DetachedProject(val local: Project) : SyncStatus(true, false)

    /* Remote only project */
    data class RemoteProject(val remote: Project) : SyncStatus(true, false)

    /* Local only project */
    data class LocalProject(val local: Project) : SyncStatus(false, true)

    data class UpgradeAvailableRemotely(val remote: Project, val local: Project) :
        SyncStatus(true, false)

    data class UpgradeAvailableLocally(val remote: Project, val local: Project) :
        SyncStatus(false, true)

    /**
     * The only case with both flags set.
     */
    data class ConflictingUpgradeAvailable(val remote: Project, val local: Project) :
        SyncStatus(true, true)

    /**
     * Shares all-false flags with the three cases below, so the flags alone cannot tell these
     * cases apart.
     */
    data class UpToDate(val project: Project) : SyncStatus(false, false)

    /**
     * Lets callers read the source app id from either incompatible-app case without matching each
     * one.
     */
    interface SourceAppIdHolder {
        val sourceAppId: String
    }

    /**
     * Keeps both copies, but mainProject returns local.
     */
    data class ProjectFromIncompatibleAppPresentLocally(
        val local: Project,
        val remote: Project,
        override val sourceAppId: String,
    ) : SyncStatus(false, false), SourceAppIdHolder

    data class ProjectFromIncompatibleAppPresentRemotely(
        val remote: Project,
        override val sourceAppId: String,
    ) : SyncStatus(false, false), SourceAppIdHolder

    data class ProjectNotSupported(val project: Project) : SyncStatus(false, false)
}
