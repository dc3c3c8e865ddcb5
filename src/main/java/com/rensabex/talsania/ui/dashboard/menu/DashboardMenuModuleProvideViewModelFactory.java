/*
 * Exposes DashboardMenuModule.provideViewModel as a static call and passes its result through
 * Preconditions.checkNotNullFromProvides, so a null view model from the module fails at once
 * instead of being injected.
 */
package com.rensabex.talsania.ui.dashboard.menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;

public abstract class DashboardMenuModuleProvideViewModelFactory implements Factory {
    public static DashboardMenuViewModel provideViewModel(DashboardMenuModule dashboardMenuModule, DashboardMenuFragment dashboardMenuFragment, InjectedViewModelFactory injectedViewModelFactory) {
        return (DashboardMenuViewModel) Preconditions.checkNotNullFromProvides(dashboardMenuModule.provideViewModel(dashboardMenuFragment, injectedViewModelFactory));
    }
}
