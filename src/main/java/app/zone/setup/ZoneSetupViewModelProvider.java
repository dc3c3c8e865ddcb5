package app.zone.setup;

import com.rensabex.talsania.ui.zone.create.setup.ZoneSetupFragment;
import com.rensabex.talsania.ui.zone.create.setup.ZoneSetupViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;

public abstract class ZoneSetupViewModelProvider implements Factory {

    /**
     * Asks the module for the fragment-scoped view model and passes it through Preconditions.checkNotNullFromProvides
     * before the cast.
     */
    public static ZoneSetupViewModel provideViewModel(ZoneSetupModule instance, ZoneSetupFragment zoneSetupFragment, InjectedViewModelFactory injectedViewModelFactory) {
        return (ZoneSetupViewModel) Preconditions.checkNotNullFromProvides(instance.provideZoneSetupViewModel(zoneSetupFragment, injectedViewModelFactory));
    }
}
