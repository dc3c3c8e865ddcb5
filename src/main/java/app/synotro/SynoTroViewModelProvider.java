/*
 * Supplies the SynoTroViewModel by calling SynoTroModule.provideViewModel and throwing instead of
 * returning null.
 */
package app.synotro;

import com.rensabex.talsania.ui.deviceadd.switches.destination.SynoTroFragment;
import com.rensabex.talsania.ui.deviceadd.switches.destination.SynoTroViewModel;

import app.di.InjectedViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SynoTroViewModelProvider implements Factory<SynoTroViewModel> {

  /**
   * Static, so the module instance and the fragment must come from the caller; the lookup is
   * scoped to that fragment.
   */
  public static SynoTroViewModel provideViewModel(SynoTroModule instance,
      SynoTroFragment fragment, InjectedViewModelFactory provider) {
    // rejects a null result from the module
    return Preconditions.checkNotNullFromProvides(instance.provideViewModel(fragment, provider));
  }
}
