/*
 * Writes the given ProjectViewModel straight into the fragment's viewModel field, with no null
 * check or creation of its own.
 */
package app.dashboard.project;

import com.rensabex.talsania.ui.dashboard.project.ProjectFragment;
import com.rensabex.talsania.ui.dashboard.project.ProjectViewModel;

public abstract class ProjectFragmentMembersInjector {
  public static void injectViewModel(ProjectFragment instance, ProjectViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
