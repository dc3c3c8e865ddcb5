package app.splash;

import androidx.lifecycle.ViewModelProvider;

import com.rensabex.talsania.ui.splash.SplashActivity;
import com.rensabex.talsania.ui.splash.SplashViewModel;

import app.di.InjectedViewModelFactory;

import yi.k_2;

public final class SplashViewModelCreator {

    public final SplashViewModel createViewModel(SplashActivity activity, InjectedViewModelFactory provider) {
        k_2.g(activity, "activity");
        k_2.g(provider, "provider");
        // Scoped to the activity, so a stored SplashViewModel is returned and the factory is used
        // only when none exists.
        SplashViewModel viewmodel =
                (SplashViewModel) new ViewModelProvider(activity, provider.getViewModelFactory()).get(SplashViewModel.class);
        return viewmodel;
    }
}
