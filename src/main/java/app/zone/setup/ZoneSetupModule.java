/*
 * Supplies the zone setup repository and the fragment's view model; each method rejects null
 * arguments through Intrinsics before building anything.
 */
package app.zone.setup;

import androidx.lifecycle.ViewModelProvider;

import com.rensabex.talsania.ui.zone.create.setup.ZoneSetupFragment;
import com.rensabex.talsania.ui.zone.create.setup.ZoneSetupViewModel;

import app.identification.LightIdentification;
import app.identification.FamilyIdentificationFactory;
import app.di.InjectedViewModelFactory;
import app.di2.DispatcherSourceSet;
import app.repository2.TalsaNiaRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ZoneSetupModule {


    public final LightIdentification provideZoneRepository(TalsaNiaRepository iTalsaNiaRepository, DispatcherSourceSet dispatcherSourceSet) {
        Intrinsics.checkNotNullParameter(iTalsaNiaRepository, "sdk");
        Intrinsics.checkNotNullParameter(dispatcherSourceSet, "dispatchers");
        // Delegates to FamilyIdentificationFactory.create with a fixed true as its third argument.
        return FamilyIdentificationFactory.create(iTalsaNiaRepository, dispatcherSourceSet, true);
    }

    public final ZoneSetupViewModel provideZoneSetupViewModel(ZoneSetupFragment zoneSetupFragment, InjectedViewModelFactory injectedViewModelFactory) {
        Intrinsics.checkNotNullParameter(zoneSetupFragment, "fragment");
        Intrinsics.checkNotNullParameter(injectedViewModelFactory, "provider");
        // A ViewModelProvider keyed on the fragment returns the instance already held in the
        // fragment's ViewModelStore, using the injected factory only when none exists yet.
        return (ZoneSetupViewModel) new ViewModelProvider(zoneSetupFragment, injectedViewModelFactory.getViewModelFactory()).get(ZoneSetupViewModel.class);
    }
}
