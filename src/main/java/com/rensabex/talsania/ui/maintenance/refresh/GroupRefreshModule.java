/*
 * Supplies the group refresh screen's arguments and view model. It reads the group id from the
 * hosting activity's intent extras, and it fetches the view model from a ViewModelProvider scoped
 * to the fragment.
 */
package com.rensabex.talsania.ui.maintenance.refresh;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import app.di.InjectedViewModelFactory;

import app.extensions2.IntentKt;

import app.model3.ConversionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class GroupRefreshModule {
    public final GroupRefreshViewModel.GroupRefreshArgs provideArgs(GroupRefreshFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        RefreshNetworkActivityArgs.Companion companion = RefreshNetworkActivityArgs.Companion;
        // The arguments come from the activity's intent, not from the fragment's own arguments, so
        // the fragment must be attached to an activity; requireActivity throws otherwise.
        Intent intent = fragment.requireActivity().getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        RefreshNetworkActivityArgs args = companion.fromBundle(IntentKt.requireExtras(intent));
        // The long group id is converted to a local id type before it reaches the view model.
        return new GroupRefreshViewModel.GroupRefreshArgs(ConversionsKt.longToLocalId(args.getGroupId()));
    }

    public final GroupRefreshViewModel provideViewModel(GroupRefreshFragment fragment, InjectedViewModelFactory provider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(provider, "provider");
        // Because the provider is scoped to the fragment, repeated calls for the same fragment
        // return the same view model instance.
        return (GroupRefreshViewModel) new ViewModelProvider(fragment, provider.getViewModelFactory()).get(GroupRefreshViewModel.class);
    }
}
