/*
 * Static bridge to ObteRioModule.provideViewModel that throws when the module returns null; the
 * class is abstract with no state, and its one member is this static method.
 */
package obterio;

import com.rensabex.talsania.ui.dashboard.project.add.obterio.ObteRioFragment;
import com.rensabex.talsania.ui.dashboard.project.add.obterio.ObteRioViewModel;

import app.di.InjectedViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ObteRioViewModelProvider implements Factory<ObteRioViewModel> {
  public static ObteRioViewModel provideViewModel(ObteRioModule module,
      ObteRioFragment fragment, InjectedViewModelFactory provider) {
    return Preconditions.checkNotNullFromProvides(module.provideViewModel(fragment, provider));
  }
}
