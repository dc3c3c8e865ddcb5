/*
 * Fetches the SplashViewModel from a ViewModelProvider bound to the activity, after null checks on
 * both arguments that throw before any lookup.
 */
package app.splash;

import androidx.lifecycle.ViewModelProvider;

import com.rensabex.talsania.ui.splash.SplashActivity;
import com.rensabex.talsania.ui.splash.SplashViewModel;

import app.di.InjectedViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

public final class SplashViewModelCreator {

    public final SplashViewModel createViewModel(SplashActivity activity, InjectedViewModelFactory provider) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(provider, "provider");
        // Repeated calls for the same activity return the stored instance; the factory is used
        // only when no instance exists yet.
        SplashViewModel viewmodel =
                (SplashViewModel) new ViewModelProvider(activity, provider.getViewModelFactory()).get(SplashViewModel.class);
        return viewmodel;
    }
}
