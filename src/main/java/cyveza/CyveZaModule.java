/*
 * Dagger module bodies. One method builds a SuspendMacIdentification from the repository and
 * dispatchers. The other gets the fragment-owned CyveZaViewModel through ViewModelProvider.
 */
package cyveza;

import androidx.lifecycle.ViewModelProvider;

import app.di.InjectedViewModelFactory;
import app.di2.DispatcherSourceSet;
import app.identification.SingleIdentificationFactory;
import app.identification.SuspendMacIdentification;
import app.repository2.TalsaNiaRepository;

import com.rensabex.talsania.ui.maintenance.reset.CyveZaFragment;
import com.rensabex.talsania.ui.maintenance.reset.CyveZaViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class CyveZaModule {
    public final SuspendMacIdentification provideRepository(TalsaNiaRepository talsaNiaRepository, DispatcherSourceSet dispatcherSourceSet) {
        // A failing check reports the labels "sdk" and "dispatchers", not the Java parameter
        // names.
        Intrinsics.checkNotNullParameter(talsaNiaRepository, "sdk");
        Intrinsics.checkNotNullParameter(dispatcherSourceSet, "dispatchers");
        // Both boolean flags are fixed to true for every identification this module builds.
        return SingleIdentificationFactory.create(talsaNiaRepository, dispatcherSourceSet, true, true);
    }

    public final CyveZaViewModel provideViewModel(CyveZaFragment cyveZaFragment, InjectedViewModelFactory injectedViewModelFactory) {
        Intrinsics.checkNotNullParameter(cyveZaFragment, "fragment");
        Intrinsics.checkNotNullParameter(injectedViewModelFactory, "provider");
        // Repeated calls for the same fragment return the instance already held in its
        // ViewModelStore.
        return (CyveZaViewModel) new ViewModelProvider(cyveZaFragment, injectedViewModelFactory.getViewModelFactory()).get(CyveZaViewModel.class);
    }
}
