package daylight.choose;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.daylight.choose.ChooseSolnoTixFragment;
import com.rensabex.talsania.ui.daylight.choose.ChooseSolnoTixProviders;
import com.rensabex.talsania.ui.daylight.choose.ChooseSolnoTixViewModel;

import dagger.internal.g_2;

/**
 * Provides the {@link ChooseSolnoTixViewModel} for a fragment.
 * Delegates to {@link ChooseSolnoTixProviders} for construction.
 */


public abstract class ChooseSolnoTixViewModelProvider implements dagger.internal.d_2 {
    /**
     * This is a static entry point and needs no instance. The fragment and factory are passed
     * unchanged to providers.provideViewModel, and the result goes through g_2.e before the cast.
     */
    public static ChooseSolnoTixViewModel provideChooseDaylightViewModel(ChooseSolnoTixProviders providers, ChooseSolnoTixFragment fragment, InjectedViewModelFactory factory) {
        return (ChooseSolnoTixViewModel) g_2.e(providers.provideViewModel(fragment, factory));
    }
}
