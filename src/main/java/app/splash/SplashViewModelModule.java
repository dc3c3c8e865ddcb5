/*
 * Provides a SplashViewModel by handing the activity and the injected factory to
 * SplashViewModelCreator. A null result becomes an exception instead of being returned.
 */
package app.splash;

import com.rensabex.talsania.ui.splash.SplashActivity;
import com.rensabex.talsania.ui.splash.SplashViewModel;

import app.di.InjectedViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SplashViewModelModule implements Factory<SplashViewModel> {
    /**
     * Static and stateless; the caller must supply the creator instance.
     */
    public static SplashViewModel provideViewModel(SplashViewModelCreator creator,
                                                   SplashActivity activity,
                                                   InjectedViewModelFactory viewModelFactory) {
        // rejects a null result from the creator
        return Preconditions.checkNotNullFromProvides(creator.createViewModel(activity, viewModelFactory));

    }
}
