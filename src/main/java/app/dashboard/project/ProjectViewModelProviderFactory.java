/*
 * Static provider that fetches ProjectViewModel through ProjectModule.provideViewModel and refuses
 * a null result.
 */
package app.dashboard.project;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.dashboard.project.ProjectFragment;
import com.rensabex.talsania.ui.dashboard.project.ProjectViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProjectViewModelProviderFactory implements Factory<ProjectViewModel> {
  public static ProjectViewModel provideViewModel(ProjectModule instance,
      ProjectFragment fragment, InjectedViewModelFactory provider) {
    // The module's fragment-scoped ViewModelProvider returns the same instance on repeated calls
    // for one fragment, and checkNotNullFromProvides throws if null comes back.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModel(fragment, provider));
  }
}
