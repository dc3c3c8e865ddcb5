package midetor;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.deviceadd.sensors.selection.MideTorFragment;
import com.rensabex.talsania.ui.deviceadd.sensors.selection.MideTorViewModel;

/**
 * Abstract, with only a static helper: callers use provideViewModel directly, never an instance of
 * this class.
 */
public abstract class MideTorModule_ProvideViewModelFactory implements dagger.internal.d_2 {
   public static MideTorViewModel provideViewModel(MideTorModule module, MideTorFragment fragment, InjectedViewModelFactory provider) {
      return (MideTorViewModel)dagger.internal.g_2.e(module.provideViewModel(fragment, provider));
   }
}
