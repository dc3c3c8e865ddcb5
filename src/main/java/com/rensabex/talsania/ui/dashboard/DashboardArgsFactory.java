/*
 * Dagger factory for the dashboard Args. get resolves the activity from an untyped provider, casts
 * it to DashboardActivity and asks the module to build Args, so each get call returns a new Args.
 * checkNotNullFromProvides throws if the module returns null.
 */
package com.rensabex.talsania.ui.dashboard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The factory that provides the args that are required by the view model.
 *
 */
public final class DashboardArgsFactory implements Factory<DashboardViewModel.Args> {
    private final DashboardModule module;

    private final Provider activityProvider;

    public DashboardArgsFactory(final DashboardModule module, final Provider activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    public static DashboardViewModel.Args provideArgs(
            final DashboardModule instance, final DashboardActivity activity
    ) {
        return Preconditions.checkNotNullFromProvides(instance.provideArgs(activity));
    }

    public static DashboardArgsFactory create(final DashboardModule instance, final Provider activityProvider) {
        return new DashboardArgsFactory(instance, activityProvider);
    }

    @Override
    public DashboardViewModel.Args get() {
        // An untyped provider that yields something other than a DashboardActivity throws
        // ClassCastException here.
        return provideArgs(module, (DashboardActivity) activityProvider.get());
    }
}
