/*
 * Supplies ObteRioFragmentArgs on demand: get() fetches the fragment and sends it, with the stored
 * module, through the static provideArgs, which calls ObteRioModule.provideArgs and refuses a null
 * result. That module reads the fragment's arguments, so get() throws if the fragment has none.
 */
package obterio;

import com.rensabex.talsania.ui.dashboard.project.add.obterio.ObteRioFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ObteRioArgsFactory implements Factory<ObteRioFragmentArgs> {
  private final ObteRioModule module;

  private final Provider<ObteRioFragment> fragmentProvider;

  public ObteRioArgsFactory(ObteRioModule module,
      Provider<ObteRioFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ObteRioFragmentArgs get() {
    // A new fragment is requested from the provider on each call.
    return provideArgs(module, fragmentProvider.get());
  }

  public static ObteRioArgsFactory create(ObteRioModule module,
      Provider<ObteRioFragment> fragmentProvider) {
    return new ObteRioArgsFactory(module, fragmentProvider);
  }

  /**
   * Static entry that skips the provider; the module's result passes through Preconditions.checkNotNullFromProvides.
   */
  public static ObteRioFragmentArgs provideArgs(ObteRioModule instance,
      ObteRioFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }
}
