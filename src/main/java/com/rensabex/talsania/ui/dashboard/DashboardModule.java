/*
 * Builds the dashboard view model and its start arguments. provideViewModel goes through a
 * ViewModelProvider scoped to the activity, so repeated calls for the same activity return the
 * stored instance. provideArgs reads the intent extras.
 */
package com.rensabex.talsania.ui.dashboard;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.extensions2.RequireKt;
import app.di.InjectedViewModelFactory;

/**
 * Provides the Dashboard instances.
 * This is to retrieve the arguments that are passed to the start intent.
 *
 */
public final class DashboardModule {
    @NonNull
    public final DashboardViewModel provideViewModel(
            @NonNull final DashboardActivity activity, @NonNull final InjectedViewModelFactory provider
    ) {
        // The injected factory creates the model only when the activity's store has none yet.
        return new ViewModelProvider(activity, provider.getViewModelFactory()).get(DashboardViewModel.class);
    }

    @NonNull
    public final DashboardViewModel.Args provideArgs(@NonNull final DashboardActivity activity) {
        // Of the parsed arguments, only goToCreateProject and goToCloudSync are copied into Args.
        final DashboardActivityArgs argument = DashboardActivityArgs
                .Companion
                .fromBundle((Bundle) RequireKt.require(activity.getIntent().getExtras()));

        return new DashboardViewModel.Args(argument.getGoToCreateProject(), argument.getGoToCloudSync());
    }
}
