/*
 * Supplies SynoTroArgs by resolving the fragment from its provider and asking the SynoTroModule
 * instance to read arguments from it.
 */
package app.synotro;

import com.rensabex.talsania.ui.deviceadd.switches.destination.SynoTroFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SynoTroArgsFactory implements Factory<SynoTroArgs> {
  private final SynoTroModule module;

  private final Provider<SynoTroFragment> fragmentProvider;

  public SynoTroArgsFactory(SynoTroModule module,
      Provider<SynoTroFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public SynoTroArgs get() {
    // The fragment is resolved on every call, so each get() reads the current intent and arguments
    // again.
    return provideArgs(module, fragmentProvider.get());
  }

  public static SynoTroArgsFactory create(SynoTroModule module,
      Provider<SynoTroFragment> fragmentProvider) {
    return new SynoTroArgsFactory(module, fragmentProvider);
  }

  /**
   * Static path used by get(); it can also be called directly with a module and fragment already
   * in hand.
   */
  public static SynoTroArgs provideArgs(SynoTroModule instance,
      SynoTroFragment fragment) {
    // rejects a null result from the module
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }
}
