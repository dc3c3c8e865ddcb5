package addproject.injection;

import com.rensabex.talsania.ui.dashboard.project.add.addproject.AddProjectFragment;
import com.rensabex.talsania.ui.dashboard.project.add.addproject.AddProjectViewModel;

import dagger.internal.d_2;
import dagger.internal.g_2;

import app.di.InjectedViewModelFactory;

/**
 * Holds only a static helper; callers pass the module, fragment and factory provider themselves.
 */
public abstract class AddProjectModule_ProvideViewModelFactory implements d_2 {
    public static AddProjectViewModel provideViewModel(AddProjectModule instance,
                                                       AddProjectFragment fragment, InjectedViewModelFactory<AddProjectViewModel> provider) {
    return g_2.e(instance.provideViewModel(fragment, provider));
  }
}
