/*
 * A static entry point asks AddProjectModule for the fragment's view model. It passes the result
 * through Dagger's null check, so it throws instead of returning null.
 */
package addproject.injection;

import com.rensabex.talsania.ui.dashboard.project.add.addproject.AddProjectFragment;
import com.rensabex.talsania.ui.dashboard.project.add.addproject.AddProjectViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;

public abstract class AddProjectModule_ProvideViewModelFactory implements Factory {
    public static AddProjectViewModel provideViewModel(AddProjectModule instance,
                                                       AddProjectFragment fragment, InjectedViewModelFactory provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewModel(fragment, provider));
  }
}
