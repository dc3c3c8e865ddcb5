package app.dashboard.inject;

import com.rensabex.talsania.ui.dashboard.DashboardActivity;
import com.rensabex.talsania.ui.dashboard.DashboardModule;
import com.rensabex.talsania.ui.dashboard.DashboardViewModel;

import providers.Provider2;

import app.di.InjectedViewModelFactory;

/**
 * Both providers are resolved on each get(), not at construction, so the activity is read only
 * when a view model is requested.
 */
public final class DashboardViewModelFactory implements dagger.internal.d_2 {
    private final DashboardModule module;

    private final Provider2 activityProvider;

    private final Provider2 viewModelFactoryProvider;

    public DashboardViewModelFactory(DashboardModule module, Provider2 activityProvider, Provider2 viewModelFactoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static DashboardViewModelFactory create(DashboardModule module, Provider2 activityProvider, Provider2 viewModelFactoryProvider) {
        return new DashboardViewModelFactory(module, activityProvider, viewModelFactoryProvider);
    }

    /**
     * Static form for callers that already hold the instances; the result is cast to
     * DashboardViewModel.
     */
    public static DashboardViewModel provideViewModel(DashboardModule instance, DashboardActivity activity, InjectedViewModelFactory viewModelFactory) {
        return (DashboardViewModel) dagger.internal.g_2.e(instance.provideViewModel(activity, viewModelFactory));
    }

    @Override
    public DashboardViewModel get() {
        // Provider2 is raw, so a provider that yields another type fails here with
        // ClassCastException.
        return provideViewModel(module, (DashboardActivity) activityProvider.get(), (InjectedViewModelFactory) viewModelFactoryProvider.get());
    }
}
