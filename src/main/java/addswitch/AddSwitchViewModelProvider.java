/*
 * Static access to AddSwitchModule.provideViewModel that throws if the module yields null; the
 * class is abstract, holds no state, and its one member is this method.
 */
package addswitch;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.deviceadd.switches.add.AddSwitchFragment;
import com.rensabex.talsania.ui.deviceadd.switches.add.AddSwitchViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AddSwitchViewModelProvider implements Factory<AddSwitchViewModel> {
  public static AddSwitchViewModel provideViewModel(AddSwitchModule module,
      AddSwitchFragment fragment, InjectedViewModelFactory provider) {
    return Preconditions.checkNotNullFromProvides(module.provideViewModel(fragment, provider));
  }
}
