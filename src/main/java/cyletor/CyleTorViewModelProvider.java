/*
 * Dagger provision helper that forwards to CyleTorViewModelLoader.provide and rejects a null
 * result.
 */
package cyletor;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.deviceadd.switches.scene.skip.CyleTorFragment;
import com.rensabex.talsania.ui.deviceadd.switches.scene.skip.CyleTorViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CyleTorViewModelProvider implements Factory {
    public static CyleTorViewModel provideViewModel(CyleTorViewModelLoader cyleTorViewModelLoader, CyleTorFragment cyleTorFragment, InjectedViewModelFactory injectedViewModelFactory) {
        // checkNotNullFromProvides throws if the loader returns null, so this path never hands
        // null to the fragment.
        return (CyleTorViewModel) Preconditions.checkNotNullFromProvides(cyleTorViewModelLoader.provide(cyleTorFragment, injectedViewModelFactory));
    }
}
