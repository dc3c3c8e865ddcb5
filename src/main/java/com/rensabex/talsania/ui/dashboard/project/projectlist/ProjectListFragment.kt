/*
 * Shows the project list screen and wires it to ProjectListViewModel. Row taps, refresh,
 * add-project and cloud-sync taps are forwarded to the view model, to the create-project launcher
 * or to navigation. onState pushes the observed project list into ProjectAdapter and re-anchors
 * the title depending on whether any projects exist. The result of the create-project flow returns
 * to the view model as a project id.
 */
package com.rensabex.talsania.ui.dashboard.project.projectlist

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.rensabex.talsania.R
import com.rensabex.talsania.databinding.FragmentProjectListBinding
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ext.registerForResult
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ui.common.delegates.createViewBinding
import app.logging2.ProjectSelectionLog
import app.navigation.ProjectNavigator
import state.ProjectsEvent
import app.projectlist.ProjectsState

class ProjectListFragment :
    BaseFragment<ProjectsState, ProjectsEvent>(R.layout.fragment_project_list) {

    /**
     * This lateinit property must be assigned before provideViewModel or any handler below reads
     * it; otherwise an UninitializedPropertyAccessException is thrown.
     */
    lateinit var viewModel: ProjectListViewModel

    override fun provideViewModel(): BaseViewModel = viewModel

    private val binding by createViewBinding(FragmentProjectListBinding::bind)

    /**
     * The first callback reads the created project's id from the result data, and requireNotNull
     * throws if that result carries no data. The second callback only logs the result code.
     */
    private val addProjectLauncher =
        registerForResult(
            {
                logActivityResult(it.resultCode)
                viewModel.onProjectAddedAction(
                    ProjectNavigator.getProjectIdResult(requireNotNull(it.data)),
                )
            },
            {
                logActivityResult(it.resultCode)
            }
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUi()
    }

    private fun initUi() {
        with(binding) {
            projectsRv.adapter = ProjectAdapter(
                onClick = {
                    viewModel.onNewProjectSelected(it)
                }
            )
            // Tapping the empty-state text reloads the list, and tapping the title starts project
            // creation.
            emptyText.setOnClickListener(this@ProjectListFragment::onRefreshClick)
            title.setOnClickListener(this@ProjectListFragment::onAddProjectClick)
            cloudSyncBtn.setOnClickListener(this@ProjectListFragment::onCloudSyncClick)
        }
    }

    private fun onRefreshClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.reloadIfLoaded()
    }

    private fun onAddProjectClick(@Suppress("UNUSED_PARAMETER") view: View) {
        ProjectNavigator.launchCreateProject(requireContext(), addProjectLauncher)
    }

    private fun onCloudSyncClick(@Suppress("UNUSED_PARAMETER") view: View) {
        navigateSafely(ProjectListFragmentDirections.toCloudSync())
    }

    private fun logActivityResult(resultCode: Int) {
        ProjectSelectionLog.log("New onActivityResult: project => $resultCode")
    }

    override fun onEvent(event: ProjectsEvent) {
    }

    override fun onState(state: ProjectsState) {
        with(state) {
            binding.projectsRv.isVisible = hasProjects

            // The adapter must be the ProjectAdapter set in initUi, otherwise this throws, and a
            // null list becomes empty. After each update the list scrolls to the top and the title
            // is re-anchored.
            projects.observe {
                (binding.projectsRv.adapter as? ProjectAdapter)?.also { a -> a.items = it.orEmpty() } ?: throw IllegalArgumentException(
                    "Adapter is not of type ${ProjectAdapter::class.java}, but ${binding.projectsRv.adapter?.javaClass}"
                )
                binding.projectsRv.scrollToPosition(0)
                updateConstraints(hasNoProjects)
            }

            showSyncButton.observe {
                // A null value counts as false and hides the button; the fetch-error container
                // below follows the same rule.
                binding.cloudSyncBtn.isVisible = it == true
            }

            isRefetchRemoteProjectsBtnVisible.observe {
                binding.remoteFetchErrorBtnContainer.isVisible = it == true
            }
        }
    }

    /**
     * Rebuilds the constraints from the current layout. With adjust true (no projects), the title
     * sits below message with extra_large_margin on top. Otherwise it sits below the project list
     * with the other margin dimension. connect replaces the title's existing top constraint, so
     * repeated calls don't stack.
     */
    private fun updateConstraints(adjust: Boolean) {
        val mainConstraintSet = ConstraintSet()

        with(binding) {
            mainConstraintSet.clone(content)

            mainConstraintSet.setMargin(
                title.id,
                ConstraintSet.TOP,
                resources.getDimensionPixelSize(
                    if (adjust) R.dimen.extra_large_margin else R.dimen.extra_extra_extra_extra_large_margin
                )
            )

            if (adjust) {
                mainConstraintSet.connect(title.id, ConstraintSet.TOP, message.id, ConstraintSet.BOTTOM)
            } else {
                mainConstraintSet.connect(title.id, ConstraintSet.TOP, projectsRv.id, ConstraintSet.BOTTOM)
            }

            mainConstraintSet.applyTo(content)
        }
    }
}
