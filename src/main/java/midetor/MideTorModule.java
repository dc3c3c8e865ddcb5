/*
 * Fetches MideTorViewModel from a ViewModelProvider bound to the fragment's own store and
 * InjectedViewModelFactory's factory, so repeated calls for one fragment return the same stored
 * instance.
 */
package midetor;

import androidx.lifecycle.ViewModelProvider;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.deviceadd.sensors.selection.MideTorFragment;
import com.rensabex.talsania.ui.deviceadd.sensors.selection.MideTorViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class MideTorModule {
   public final MideTorViewModel provideViewModel(MideTorFragment fragment, InjectedViewModelFactory provider) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      Intrinsics.checkNotNullParameter(provider, "provider");
      return (MideTorViewModel)(new ViewModelProvider(fragment, provider.getViewModelFactory())).get(MideTorViewModel.class);
   }
}
