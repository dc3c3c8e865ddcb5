package addproject.injection;

import com.rensabex.talsania.ui.dashboard.project.add.addproject.AddProjectFragment;

import dagger.internal.d_2;
import dagger.internal.g_2;

import addproject.ProjectArgs;

import inject.Provider2;

/**
 * Builds ProjectArgs on each get(), caching nothing between calls.
 */
public final class AddProjectModule_ProvideArgsFactory implements d_2 {
  private final AddProjectModule module;

  private final Provider2<AddProjectFragment> fragment;

  public AddProjectModule_ProvideArgsFactory(AddProjectModule module,
      Provider2<AddProjectFragment> fragment) {
    this.module = module;
    this.fragment = fragment;
  }

  @Override
  public ProjectArgs get() {
    // Every call fetches the fragment again, so the intent is read again each time.
    return provideArgs(module, fragment.get());
  }

  public static ProjectArgs provideArgs(AddProjectModule instance, AddProjectFragment fragment) {
    return g_2.e(instance.provideArgs(fragment));
  }

  public static AddProjectModule_ProvideArgsFactory create(AddProjectModule module,
      Provider2<AddProjectFragment> fragment) {
    return new AddProjectModule_ProvideArgsFactory(module, fragment);
  }
}
