/*
 * Reads the single project id from the sync-single fragment's arguments into ViewModelArgs, and
 * obtains the view model scoped to that fragment through the injected factory.
 */
package com.rensabex.talsania.ui.cloudsync.syncsingle;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.di.InjectedViewModelFactory;

import app.extensions2.RequireKt;

import kotlin.jvm.internal.Intrinsics;

public final class CloudSyncSingleModule {

    public final CloudSyncSingleViewModel.ViewModelArgs provideArgs(CloudSyncSingleFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // getArguments can return null, so the bundle is passed through RequireKt.require before
        // it is parsed.
        Bundle arguments = RequireKt.require(fragment.getArguments());
        Intrinsics.checkNotNullExpressionValue(arguments, "require(...)");
        return new CloudSyncSingleViewModel.ViewModelArgs(CloudSyncSingleFragmentArgs.Companion.fromBundle(arguments).getProjectId());
    }

    public final CloudSyncSingleViewModel provideViewModel(CloudSyncSingleFragment fragment, InjectedViewModelFactory provider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(provider, "provider");
        // A view model already stored for this fragment is reused when present; the factory only
        // builds one when none exists yet.
        return (CloudSyncSingleViewModel) new ViewModelProvider(fragment, provider.getViewModelFactory()).get(CloudSyncSingleViewModel.class);
    }
}
