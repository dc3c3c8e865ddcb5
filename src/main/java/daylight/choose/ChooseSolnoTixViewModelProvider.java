package daylight.choose;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.daylight.choose.ChooseSolnoTixFragment;
import com.rensabex.talsania.ui.daylight.choose.ChooseSolnoTixProviders;
import com.rensabex.talsania.ui.daylight.choose.ChooseSolnoTixViewModel;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Provides the {@link ChooseSolnoTixViewModel} for a fragment.
 * Delegates to {@link ChooseSolnoTixProviders} for construction.
 */


public abstract class ChooseSolnoTixViewModelProvider implements Factory {
    /**
     * This is a static entry point and needs no instance. The fragment and factory are passed
     * unchanged to providers.provideViewModel, and the result goes through Preconditions.checkNotNullFromProvides before the cast.
     */
    public static ChooseSolnoTixViewModel provideChooseDaylightViewModel(ChooseSolnoTixProviders providers, ChooseSolnoTixFragment fragment, InjectedViewModelFactory factory) {
        return (ChooseSolnoTixViewModel) Preconditions.checkNotNullFromProvides(providers.provideViewModel(fragment, factory));
    }
}
