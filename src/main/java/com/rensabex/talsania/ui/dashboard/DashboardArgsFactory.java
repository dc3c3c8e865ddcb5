package com.rensabex.talsania.ui.dashboard;

import com.rensabex.talsania.ui.cloudsync.workmanager.Factory;
import dagger.internal.Preconditions;

/**
 * The factory that provides the args that are required by the view model.
 *
 */
public final class DashboardArgsFactory implements Factory<DashboardViewModel.Args> {
    private final DashboardModule module;

    private final li.a_2 activityProvider;

    public DashboardArgsFactory(final DashboardModule module, final li.a_2 activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    public static DashboardViewModel.Args provideArgs(
            final DashboardModule instance, final DashboardActivity activity
    ) {
        // checkNotNullFromProvides throws NullPointerException if provideArgs returned null.
        return Preconditions.checkNotNullFromProvides(instance.provideArgs(activity));
    }

    public static DashboardArgsFactory create(final DashboardModule instance, final li.a_2 activityProvider) {
        return new DashboardArgsFactory(instance, activityProvider);
    }

    @Override
    public DashboardViewModel.Args get() {
        // The activity is fetched on every get(), so the args are rebuilt from its current intent
        // each time. The provider must yield a DashboardActivity, or the cast throws.
        return provideArgs(module, (DashboardActivity) activityProvider.get());
    }
}
