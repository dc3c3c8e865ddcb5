/*
 * Assigns a given ProjectListViewModel straight to the viewModel field of a ProjectListFragment,
 * overwriting whatever value that field held before.
 */
package app.projectlist;

import com.rensabex.talsania.ui.dashboard.project.projectlist.ProjectListFragment;
import com.rensabex.talsania.ui.dashboard.project.projectlist.ProjectListViewModel;

public abstract class ProjectListFragmentInjector {

    public static void injectViewModel(
            ProjectListFragment projectFragment,
            ProjectListViewModel projectViewModel
    ) {
        projectFragment.viewModel = projectViewModel;
    }
}
