/*
 * Holds only a static helper that asks MideTorModule for the view model, with
 * checkNotNullFromProvides throwing if the module returns null.
 */
package midetor;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.deviceadd.sensors.selection.MideTorFragment;
import com.rensabex.talsania.ui.deviceadd.sensors.selection.MideTorViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MideTorModule_ProvideViewModelFactory implements Factory {
   public static MideTorViewModel provideViewModel(MideTorModule module, MideTorFragment fragment, InjectedViewModelFactory provider) {
      return (MideTorViewModel)Preconditions.checkNotNullFromProvides(module.provideViewModel(fragment, provider));
   }
}
