/*
 * Wraps AddProjectModule.provideArgs as a Dagger factory. get takes the fragment from its provider
 * at call time and hands it to the static method, which rejects a null result.
 */
package addproject.injection;

import com.rensabex.talsania.ui.dashboard.project.add.addproject.AddProjectFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import addproject.ProjectArgs;

import javax.inject.Provider;

public final class AddProjectModule_ProvideArgsFactory implements Factory {
  private final AddProjectModule module;

  private final Provider<AddProjectFragment> fragment;

  public AddProjectModule_ProvideArgsFactory(AddProjectModule module,
      Provider<AddProjectFragment> fragment) {
    this.module = module;
    this.fragment = fragment;
  }

  @Override
  public ProjectArgs get() {
    // The fragment is resolved on every get, so each call reads the activity intent again.
    return provideArgs(module, fragment.get());
  }

  public static ProjectArgs provideArgs(AddProjectModule instance, AddProjectFragment fragment) {
    // checkNotNullFromProvides throws if the module returns null, so get never yields a null
    // ProjectArgs.
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }

  public static AddProjectModule_ProvideArgsFactory create(AddProjectModule module,
      Provider<AddProjectFragment> fragment) {
    return new AddProjectModule_ProvideArgsFactory(module, fragment);
  }
}
