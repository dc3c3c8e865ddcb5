/*
 * Assigns the given SplashViewModel to the viewModel field of a SplashActivity, overwriting
 * whatever it held before.
 */
package app.splash;

import com.rensabex.talsania.ui.splash.SplashActivity;
import com.rensabex.talsania.ui.splash.SplashViewModel;

public abstract class SplashActivityInjector {
    public static void injectViewModel(SplashActivity splashActivity, SplashViewModel splashViewModel) {
        splashActivity.viewModel = splashViewModel;
    }
}
