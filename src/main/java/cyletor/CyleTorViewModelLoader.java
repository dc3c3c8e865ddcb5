/*
 * Gets the CyleTorViewModel owned by a fragment through the AndroidX ViewModelProvider, using the
 * factory held by the injected provider.
 */
package cyletor;

import androidx.lifecycle.ViewModelProvider;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.deviceadd.switches.scene.skip.CyleTorFragment;
import com.rensabex.talsania.ui.deviceadd.switches.scene.skip.CyleTorViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class CyleTorViewModelLoader {
    public final CyleTorViewModel provide(CyleTorFragment cyleTorFragment, InjectedViewModelFactory injectedViewModelFactory) {
        Intrinsics.checkNotNullParameter(cyleTorFragment, "fragment");
        Intrinsics.checkNotNullParameter(injectedViewModelFactory, "provider");
        // ViewModelProvider returns the instance already stored for this fragment, and only asks
        // the factory when none exists.
        return (CyleTorViewModel) new ViewModelProvider(cyleTorFragment, injectedViewModelFactory.getViewModelFactory()).get(CyleTorViewModel.class);
    }
}
