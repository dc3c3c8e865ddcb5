/*
 * Gets the menu screen's DashboardMenuViewModel from a ViewModelProvider scoped to the fragment,
 * using the factory held by InjectedViewModelFactory. The fragment therefore gets back the
 * instance already stored for it when one exists.
 */
package com.rensabex.talsania.ui.dashboard.menu;

import androidx.lifecycle.ViewModelProvider;

import app.di.InjectedViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardMenuModule {
    public final DashboardMenuViewModel provideViewModel(DashboardMenuFragment fragment, InjectedViewModelFactory provider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(provider, "provider");
        return (DashboardMenuViewModel) new ViewModelProvider(fragment, provider.getViewModelFactory()).get(DashboardMenuViewModel.class);
    }
}
