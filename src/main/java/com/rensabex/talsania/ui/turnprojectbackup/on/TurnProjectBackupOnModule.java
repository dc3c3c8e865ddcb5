/*
 * Builds the turn-on-backup screen's dependencies from its fragment. The arguments come from the
 * hosting activity's intent extras, and the string resolver is tied to the fragment. The view
 * model comes from a ViewModelProvider scoped to the fragment, using the injected factory. Because
 * the provider is scoped to the fragment, repeated requests for the same fragment give back the
 * same stored view model rather than a new one.
 */
package com.rensabex.talsania.ui.turnprojectbackup.on;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import app.di.InjectedViewModelFactory;

import app.i18n.ResourceStringsKt;
import app.i18n.StringResourceProvider;

import app.extensions2.IntentKt;

import kotlin.jvm.internal.Intrinsics;

public final class TurnProjectBackupOnModule {
    public final TurnProjectBackupOnViewModel.Args provideArgs(TurnProjectBackupOnFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        TurnProjectBackupOnFragmentArgs.Companion companion = TurnProjectBackupOnFragmentArgs.Companion;
        // The arguments are read from the activity's intent, not from the fragment's own bundle,
        // so the activity must be started with the extras this screen expects.
        Intent intent = fragment.requireActivity().getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        TurnProjectBackupOnFragmentArgs args = companion.fromBundle(IntentKt.requireExtras(intent));
        // Only the goToCreateProject flag is carried into the view model's Args.
        return new TurnProjectBackupOnViewModel.Args(args.getGoToCreateProject());
    }

    public final StringResourceProvider provideNavigator(TurnProjectBackupOnFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return ResourceStringsKt.getFragmentStringResolver(fragment);
    }

    public final TurnProjectBackupOnViewModel provideViewModel(TurnProjectBackupOnFragment fragment, InjectedViewModelFactory provider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(provider, "provider");
        return (TurnProjectBackupOnViewModel) new ViewModelProvider(fragment, provider.getViewModelFactory()).get(
                TurnProjectBackupOnViewModel.class);
    }
}
