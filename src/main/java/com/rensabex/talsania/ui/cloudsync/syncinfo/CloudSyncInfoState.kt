/*
 * Holds the screen's title and list content in change-aware holders. clear marks both holders
 * dirty instead of resetting them. Content is either faulty lights grouped by project, or one
 * project's incomplete lights with optional remote and local update info.
 */
package com.rensabex.talsania.ui.cloudsync.syncinfo

import com.rensabex.talsania.arch.ErrorText
import app.model2.Light2 as Light
import app.model2.Project
import app.model2.ProjectUpdateInfo
import app.observe.ChangeAwareState
import app.observe.Clearable

class CloudSyncInfoState(
    val title: ChangeAwareState<ErrorText> = ChangeAwareState(),
    val content: ChangeAwareState<Content> = ChangeAwareState()
) : Clearable {
    override fun clear() {
        title.markDirty()
        content.markDirty()
    }

    // The new state shares the same holders; the new values are set on them.
    fun update(
        productGroup: ErrorText,
        newContent: Content
    ): CloudSyncInfoState = CloudSyncInfoState(title, content).apply {
        title.setValue(productGroup)
        content.setValue(newContent)
    }

    /**
     * Tags update info with its source; the fragment adds the Remote row before the Local one.
     */
    data class ProjectInfo(
        val location: Location,
        val projectInfo: ProjectUpdateInfo
    ) {
        enum class Location {
            Remote,
            Local
        }
    }

    sealed interface Content {
        data class FaultyLights(
            val projectsWithFaultyLights: List<Pair<Project, List<Light>>>
        ) : Content

        /**
         * Either info may be null; the fragment leaves out a null one and still shows the header
         * and the lights.
         */
        data class IncompleteLights(val remoteProjectInfo: ProjectUpdateInfo?, val localProjectInfo: ProjectUpdateInfo?, val lights: List<Light>) : Content
    }
}
