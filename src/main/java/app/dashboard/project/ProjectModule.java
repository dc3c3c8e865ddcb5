/*
 * Provides the project screen's GroupIdentification, built from the repository, and its
 * ProjectViewModel.
 */
package app.dashboard.project;

import androidx.lifecycle.ViewModelProvider;

import app.di.InjectedViewModelFactory;
import app.identification.GroupIdentification;
import app.identification.GroupIdentificationFactory;
import app.repository2.TalsaNiaRepository;

import com.rensabex.talsania.ui.dashboard.project.ProjectFragment;
import com.rensabex.talsania.ui.dashboard.project.ProjectViewModel;

public final class ProjectModule {
  public final GroupIdentification provideSdk(TalsaNiaRepository sdk) {
    // The second argument is always true for instances built here.
    return GroupIdentificationFactory.create(sdk, true);
  }

  public final ProjectViewModel provideViewModel(ProjectFragment fragment,
      InjectedViewModelFactory provider) {
    // A ViewModelProvider scoped to the fragment creates ProjectViewModel through the injected
    // factory only once per ViewModelStore and returns the stored instance on later calls.
    return new ViewModelProvider(fragment, provider.getViewModelFactory()).get(ProjectViewModel.class);
  }
}
