/*
 * Dagger provision helper that delegates to CyveZaModule.provideViewModel and turns a null result
 * into an immediate failure.
 */
package cyveza;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.maintenance.reset.CyveZaFragment;
import com.rensabex.talsania.ui.maintenance.reset.CyveZaViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CyveZaViewModelProvider implements Factory {
    public static CyveZaViewModel provideViewModel(CyveZaModule cyveZaModule, CyveZaFragment cyveZaFragment, InjectedViewModelFactory injectedViewModelFactory) {
        // The module method is not null-checked itself; this wrapper is what guarantees a non-null
        // view model.
        return (CyveZaViewModel) Preconditions.checkNotNullFromProvides(cyveZaModule.provideViewModel(cyveZaFragment, injectedViewModelFactory));
    }
}
