/*
 * Renders selectable project sync states as list rows, with one view holder per row. The adapter
 * hands each Selectable to ProjectViewHolder.bind. bind derives a display name, applies the
 * selection styling, then fills one shared status label by running three writers in a fixed order,
 * so later writers overwrite earlier ones. It also picks a trailing status icon and decides
 * whether the label shows at all. Row clicks reach the constructor callback with the unwrapped
 * ProjectSyncState.
 */
package com.rensabex.talsania.ui.dashboard.project.projectlist

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.rensabex.talsania.R
import app.binding.ItemRowBinding
import com.rensabex.talsania.ui.lists.RecyclerListAdapter
import com.rensabex.talsania.ui.models.ProjectChangeState
import app.extensions2.beginDelayedTransitionGroup
import app.extensions2.getDrawableCompat
import app.extensions2.layoutInflater
import extensions.setTextAppearanceRes
import app.model2.Project
import app.model2.ProjectSyncState
import app.model2.Selectable
import app.model2.SyncPhase

/**
 * Rows are matched by the item inside the wrapped ProjectSyncState, so a row keeps its identity
 * when only its phases or selection change. Full equality of the Selectable, including the
 * selection flag, decides whether the row is rebound.
 */
class ProjectAdapter(
    private val onClick: (item: ProjectSyncState) -> Unit
) : RecyclerListAdapter<Selectable<ProjectSyncState>, ProjectAdapter.ProjectViewHolder>(
    areItemsTheSame = { o, n -> o.item.item == n.item.item },
    areContentsTheSame = { o, n -> o == n }
) {

    inner class ProjectViewHolder(
        private val binding: ItemRowBinding
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {

        fun bind(selectableProject: Selectable<ProjectSyncState>) {
            binding.root.beginDelayedTransitionGroup()

            val projectSyncState = selectableProject.item
            val project = projectSyncState.local

            // Uses the local name unless it is null, empty or whitespace, and falls back to the
            // sync state's title otherwise; for example, a localName of "  " shows the title.
            val projectName = project?.localName.let {
                if (it.isNullOrBlank()) {
                    projectSyncState.title
                } else {
                    it
                } ?: projectSyncState.title
            } ?: projectSyncState.title

            binding.root.contentDescription = binding.root.context.getString(
                R.string.content_description_item_list_title,
                projectName
            )
            binding.lblProjectName.text = projectName
            binding.contentLayout.isSelected = selectableProject.isSelected

            // Selected rows get the H1 style and the selected icon, and other rows get H3 and the
            // unselected icon. Both branches set both values so that a recycled row drops the
            // styling of its previous item.
            if (selectableProject.isSelected) {
                binding.lblProjectName.setTextAppearanceRes(R.style.H1)
                binding.leadIcon.setImageDrawable(
                    binding.leadIcon.context.getDrawableCompat(R.drawable.selected_icon)
                )
            } else {
                binding.lblProjectName.setTextAppearanceRes(R.style.H3)
                binding.leadIcon.setImageDrawable(
                    binding.leadIcon.context.getDrawableCompat(R.drawable.unselected_icon)
                )
            }

            binding.root.setOnClickListener { view ->
                onProjectClick(selectableProject, view)
            }

            setupTrailIcon(selectableProject, project)

            // Order matters, because all three calls write projectSyncStatus.text. The last two
            // keep the current text unless their phase is in progress, completed or cancelled. So
            // the download phase wins over the upload phase, which wins over the change-state
            // message; for example, upload in progress with download completed shows the
            // downloaded string.
            setStatusText(selectableProject, project)
            setSecondStatusText(binding, selectableProject)
            setFirstStatusText(binding, selectableProject)

            binding.projectSyncStatus.contentDescription = binding.root.context.getString(
                R.string.content_description_subtitle_text,
                projectName
            )

            // Visibility is set after the text and separately from it, so a label filled above may
            // still end up hidden.
            binding.projectSyncStatus.isVisible =
                shouldShowSyncStatus(projectSyncState, project)
        }

        /**
         * For compatible states the label is hidden only when every condition holds: both phases
         * are failed or idle, changeState is UP_TO_DATE or DETACHED, and the project is null or
         * completely synced. Example: upload idle, download failed, UP_TO_DATE and a null project
         * give false. Incompatible states always show the label.
         */
        private fun shouldShowSyncStatus(
            projectSyncState: ProjectSyncState,
            project: Project?,
        ): Boolean {
            if (projectSyncState is ProjectSyncState.Compatible) {
                return !(
                        (
                                projectSyncState.uploadState == SyncPhase.FailedPhase.INSTANCE ||
                                        projectSyncState.uploadState == SyncPhase.IdlePhase.INSTANCE
                                ) && (
                                projectSyncState.downloadState == SyncPhase.FailedPhase.INSTANCE ||
                                        projectSyncState.downloadState == SyncPhase.IdlePhase.INSTANCE
                                ) && projectSyncState.changeState != ProjectChangeState.LOCAL &&
                                projectSyncState.changeState != ProjectChangeState.UPGRADE_AVAILABLE_LOCALLY &&
                                projectSyncState.changeState != ProjectChangeState.REMOTE &&
                                projectSyncState.changeState != ProjectChangeState.UPGRADE_AVAILABLE_REMOTELY &&
                                projectSyncState.changeState != ProjectChangeState.CONFLICTING_UPGRADE_AVAILABLE &&
                                (
                                        project == null ||
                                                project.isCompletelySynced
                                        )
                        )
            }

            return true
        }

        private fun setStatusText(selectableProject: Selectable<ProjectSyncState>, project: Project?) {
            // The outer when is an expression over the sealed state, so a new ProjectSyncState
            // subtype needs a branch here before this compiles.
            binding.projectSyncStatus.text = when (val item = selectableProject.item) {
                is ProjectSyncState.Compatible -> {
                    // Three pending states share the upgrade message. DETACHED, the one constant
                    // not listed (getStatusIcon's exhaustive when names every constant), falls to
                    // else and clears the text.
                    when (item.changeState) {
                        ProjectChangeState.LOCAL -> {
                            binding.root.context.getString(R.string.first_sync_not_yet_done)
                        }
                        ProjectChangeState.UPGRADE_AVAILABLE_LOCALLY -> {
                            binding.root.context.getString(R.string.version_upgrade_available)
                        }
                        ProjectChangeState.REMOTE -> {
                            binding.root.context.getString(R.string.tap_here_to_download)
                        }
                        ProjectChangeState.UPGRADE_AVAILABLE_REMOTELY -> {
                            binding.root.context.getString(R.string.version_upgrade_available)
                        }
                        ProjectChangeState.CONFLICTING_UPGRADE_AVAILABLE -> {
                            binding.root.context.getString(R.string.version_upgrade_available)
                        }
                        ProjectChangeState.UP_TO_DATE -> {
                            // An up-to-date but incompletely synced project prompts the user to
                            // continue. Otherwise the text the view already holds is kept
                            // unchanged.
                            if (project != null && !project.isCompletelySynced) {
                                binding.root.context.getString(R.string.tap_here_to_continue)
                            } else {
                                binding.projectSyncStatus.text
                            }
                        }
                        else -> {
                            ""
                        }
                    }
                }
                is ProjectSyncState.IncompatibleState.FromAnotherApp -> {
                    binding.root.context.getString(R.string.project_created_from_another_app)
                }
                is ProjectSyncState.IncompatibleState.FromAppWithIncompatibleSchemas -> {
                    binding.root.context.getString(R.string.incompatible_supported_version)
                }
            }
        }

        /**
         * Overwrites the label from the download phase, and only for compatible states. Idle,
         * failed or any other phase keeps the text set by the earlier writers.
         */
        private fun setFirstStatusText(
            binding: ItemRowBinding,
            selectableProject: Selectable<ProjectSyncState>
        ) {
            (selectableProject.item as? ProjectSyncState.Compatible)?.let { item ->
                binding.projectSyncStatus.text = item.downloadState.let { state ->
                    when {
                        state is SyncPhase.InProgressPhase ->
                            binding.root.context.getString(R.string.project_downloading)
                        state == SyncPhase.CompletedPhase.INSTANCE ->
                            binding.root.context.getString(R.string.project_downloaded)
                        state == SyncPhase.CancelledPhase.INSTANCE ->
                            binding.root.context.getString(R.string.download_cancelled)
                        else ->
                            binding.projectSyncStatus.text
                    }
                }
            }
        }

        /**
         * Same pattern as setFirstStatusText, but for the upload phase. Because it runs before the
         * download writer, its text survives only when the download phase is not in progress,
         * completed or cancelled.
         */
        private fun setSecondStatusText(
            binding: ItemRowBinding,
            selectableProject: Selectable<ProjectSyncState>
        ) {
            (selectableProject.item as? ProjectSyncState.Compatible)?.let { item ->
                binding.projectSyncStatus.text = item.uploadState.let { state ->
                    when {
                        state is SyncPhase.InProgressPhase ->
                            binding.root.context.getString(R.string.project_uploading)
                        state == SyncPhase.CompletedPhase.INSTANCE ->
                            binding.root.context.getString(R.string.project_uploaded)
                        state == SyncPhase.CancelledPhase.INSTANCE ->
                            binding.root.context.getString(R.string.upload_cancelled)
                        else ->
                            binding.projectSyncStatus.text
                    }
                }
            }
        }

        /**
         * Returns a drawable id, where 0 means no icon. Pending change states get the pending
         * icon, and an up-to-date but incompletely synced project gets the up-to-date icon. Fully
         * synced and detached rows get none, and incompatible states always get the up-to-date
         * icon.
         */
        private fun getStatusIcon(selectableProject: Selectable<ProjectSyncState>, project: Project?): Int {
            return when (
                val item = selectableProject.item
            ) {
                is ProjectSyncState.Compatible ->
                    when (item.changeState) {
                        ProjectChangeState.LOCAL,
                        ProjectChangeState.UPGRADE_AVAILABLE_LOCALLY,
                        ProjectChangeState.REMOTE,
                        ProjectChangeState.UPGRADE_AVAILABLE_REMOTELY,
                        ProjectChangeState.CONFLICTING_UPGRADE_AVAILABLE ->
                            R.drawable.status_pending_icon
                        ProjectChangeState.UP_TO_DATE ->
                            if (project != null && !project.isCompletelySynced)
                                R.drawable.status_up_to_date_icon
                            else
                                0
                        ProjectChangeState.DETACHED -> 0
                    }
                else -> R.drawable.status_up_to_date_icon
            }
        }

        /**
         * Visibility follows the id, so a result of 0 hides the image view as well as passing 0 to
         * setImageResource.
         */
        private fun setupTrailIcon(selectableProject: Selectable<ProjectSyncState>, project: Project?) {
            val iconId = getStatusIcon(selectableProject, project)

            binding.projectStatusImage.setImageResource(iconId)
                .also {
                    binding.projectStatusImage.isVisible = iconId != 0
                }
        }

        private fun onProjectClick(selectableProject: Selectable<ProjectSyncState>, view: View) {
            // Only the unwrapped sync state reaches the callback; the selection flag is not passed
            // on.
            onClick(selectableProject.item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        ItemRowBinding.inflate(parent.layoutInflater, parent, false).also {
            return ProjectViewHolder(it)
        }
    }

    override fun onBindViewHolder(holder: ProjectViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
