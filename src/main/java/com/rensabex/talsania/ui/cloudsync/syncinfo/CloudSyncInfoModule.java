/*
 * Turns the sync-info fragment's navigation arguments into view-model arguments and fetches the
 * fragment-scoped view model. provideArgs maps each of the two fragment modes onto the matching
 * view-model Args variant.
 */
package com.rensabex.talsania.ui.cloudsync.syncinfo;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.NoWhenBranchMatchedException;

import app.di.InjectedViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

public final class CloudSyncInfoModule {

    public final CloudSyncInfoViewModel.Args provideArgs(CloudSyncInfoFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Bundle bundle = fragment.requireArguments();
        Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments(...)");
        // requireArguments throws IllegalStateException if the fragment was created without an
        // arguments bundle.
        CloudSyncInfoFragmentArgs fragmentArgs = CloudSyncInfoFragmentArgs.Companion.fromBundle(bundle);
        CloudSyncInfoFragment.Args mode = fragmentArgs.getMode();
        CloudSyncInfoViewModel.Args args;
        // The incomplete-lights mode carries a project id, which is copied into the view-model
        // Args. The faulty-lights mode is a singleton with no data, so its counterpart is the
        // shared INSTANCE.
        if (mode instanceof CloudSyncInfoFragment.Args.ShowProjectWithIncompleteLights) {
            args = new CloudSyncInfoViewModel.Args.ProjectWithIncompleteLights(((CloudSyncInfoFragment.Args.ShowProjectWithIncompleteLights) fragmentArgs.getMode()).getProjectId());
        } else {
            // Any mode that is neither variant, including null, ends in
            // NoWhenBranchMatchedException instead of falling back to a default.
            if (!Intrinsics.areEqual(mode, CloudSyncInfoFragment.Args.ShowProjectsWithFaultyLights.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            args = CloudSyncInfoViewModel.Args.ProjectsWithFaultyLights.INSTANCE;
        }
        return args;
    }

    public final CloudSyncInfoViewModel provideViewModel(CloudSyncInfoFragment fragment, InjectedViewModelFactory provider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(provider, "provider");
        return (CloudSyncInfoViewModel) new ViewModelProvider(fragment, provider.getViewModelFactory()).get(CloudSyncInfoViewModel.class);
    }
}
