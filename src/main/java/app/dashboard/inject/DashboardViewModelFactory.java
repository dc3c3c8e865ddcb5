/*
 * Supplies a DashboardViewModel to Dagger on demand. get reads the activity and an
 * InjectedViewModelFactory from their providers and passes both, with the held DashboardModule, to
 * the static provideViewModel. provideViewModel asks the module for the view model and rejects a
 * null result. Callers that already hold the three values can call provideViewModel directly.
 */
package app.dashboard.inject;

import com.rensabex.talsania.ui.dashboard.DashboardActivity;
import com.rensabex.talsania.ui.dashboard.DashboardModule;
import com.rensabex.talsania.ui.dashboard.DashboardViewModel;

import javax.inject.Provider;

import app.di.InjectedViewModelFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DashboardViewModelFactory implements Factory {
    private final DashboardModule module;

    /**
     * Read on every get call, so each view model is built for whatever activity this provider
     * yields at that moment.
     */
    private final Provider activityProvider;

    /**
     * Also read on every get; nothing is cached here, so each call repeats both lookups and the
     * module call.
     */
    private final Provider viewModelFactoryProvider;

    public DashboardViewModelFactory(DashboardModule module, Provider activityProvider, Provider viewModelFactoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    /**
     * Static creation path that gives the same result as the constructor.
     */
    public static DashboardViewModelFactory create(DashboardModule module, Provider activityProvider, Provider viewModelFactoryProvider) {
        return new DashboardViewModelFactory(module, activityProvider, viewModelFactoryProvider);
    }

    public static DashboardViewModel provideViewModel(DashboardModule instance, DashboardActivity activity, InjectedViewModelFactory viewModelFactory) {
        // checkNotNullFromProvides throws if the module returns null, so neither this method nor
        // get ever returns null.
        return (DashboardViewModel) Preconditions.checkNotNullFromProvides(instance.provideViewModel(activity, viewModelFactory));
    }

    @Override
    public DashboardViewModel get() {
        // Provider is raw, so a provider that yields another type fails here with
        // ClassCastException.
        return provideViewModel(module, (DashboardActivity) activityProvider.get(), (InjectedViewModelFactory) viewModelFactoryProvider.get());
    }
}
