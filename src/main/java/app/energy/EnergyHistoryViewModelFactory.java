/*
 * Obtains the energy history view model through the module's provideViewModel, with Dagger's
 * provides check throwing if the module returns null.
 */
package app.energy;

import com.rensabex.talsania.ui.energy.history.EnergyHistoryFragment;
import com.rensabex.talsania.ui.energy.history.EnergyHistoryModule;
import com.rensabex.talsania.ui.energy.history.EnergyHistoryViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;

public abstract class EnergyHistoryViewModelFactory implements Factory {
    public static EnergyHistoryViewModel provideViewModel(EnergyHistoryModule module, EnergyHistoryFragment fragment, InjectedViewModelFactory factory) {
        return (EnergyHistoryViewModel) Preconditions.checkNotNullFromProvides(module.provideViewModel(fragment, factory));
    }
}
