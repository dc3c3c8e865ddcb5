package oblania;

import com.rensabex.talsania.ui.deviceadd.switches.scene.check.OblaNiaFragment;
import com.rensabex.talsania.ui.deviceadd.switches.scene.check.OblaNiaViewModel2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;

public abstract class OblaNiaModuleProvider implements Factory {
    /**
     * Static entry that delegates to the module. The result passes through Preconditions.checkNotNullFromProvides before
     * being cast back to OblaNiaViewModel2.
     */
    public static OblaNiaViewModel2 provideViewModel(OblaNiaModule oblaNiaModule, OblaNiaFragment oblaNiaFragment, InjectedViewModelFactory injectedViewModelFactory) {
        return (OblaNiaViewModel2) Preconditions.checkNotNullFromProvides(oblaNiaModule.provideViewModel(oblaNiaFragment, injectedViewModelFactory));
    }
}
