/*
 * Supplies the registration screen's arguments, read from the activity's intent extras, and its
 * view model, fetched from a ViewModelProvider scoped to the activity.
 */
package com.rensabex.talsania.ui.registration;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.di.InjectedViewModelFactory;

import app.extensions2.RequireKt;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationModule {
    public final RegistrationViewModel.Args provideArgs(RegistrationActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        RegistrationActivityArgs.Companion companion = RegistrationActivityArgs.Companion;
        Object require = RequireKt.requireValue(activity.getIntent().getExtras());
        // checkNotNullExpressionValue throws if the value is null, so the cast to Bundle below
        // never sees null.
        Intrinsics.checkNotNullExpressionValue(require, "require(...)");
        RegistrationActivityArgs args = companion.fromBundle((Bundle) require);
        // The email may be null here; the Args constructor checks only the flow mode for null.
        return new RegistrationViewModel.Args(args.getEmail(), args.getRegistrationFlowMode());
    }

    public final RegistrationViewModel provideViewModel(RegistrationActivity fragment, InjectedViewModelFactory provider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(provider, "provider");
        // Because the provider is scoped to the activity, repeated calls for the same activity
        // return one view model.
        return (RegistrationViewModel) new ViewModelProvider(fragment, provider.getViewModelFactory()).get(RegistrationViewModel.class);
    }
}
