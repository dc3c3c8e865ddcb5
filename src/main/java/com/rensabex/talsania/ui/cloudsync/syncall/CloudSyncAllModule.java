/*
 * Builds the two values the sync-all screen is wired with: the argument object that lists the
 * project ids to sync, and the screen's view model. provideArgs reads the ids from the hosting
 * activity's launch intent, not from the fragment's own arguments. provideViewModel looks the view
 * model up through a ViewModelProvider scoped to the fragment.
 */
package com.rensabex.talsania.ui.cloudsync.syncall;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.rensabex.talsania.data.models.TalsaNiaId;

import args.ArgsParser;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import app.di.InjectedViewModelFactory;

import app.extensions2.IntentKt;

import kotlin.jvm.internal.Intrinsics;

public final class CloudSyncAllModule {

    public final CloudSyncAllViewModel.Args provideArgs(CloudSyncAllFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ArgsParser.Companion companion = ArgsParser.Companion;
        // The ids come from the activity's intent, so any fragment hosted by that activity sees
        // the same selection.
        Intent intent = fragment.requireActivity().getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        TalsaNiaId[] projectIds = companion.fromBundle(IntentKt.requireExtras(intent)).getProjectIds();
        // No ids passed in the intent means an empty selection
        List list = projectIds != null ? ArraysKt.toList(projectIds) : null;
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        // For example, an intent without project ids yields Args wrapping an empty list, never a
        // null list.
        return new CloudSyncAllViewModel.Args(list);
    }

    public final CloudSyncAllViewModel provideViewModel(CloudSyncAllFragment fragment, InjectedViewModelFactory provider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(provider, "provider");
        // ViewModelProvider returns the instance already stored for this fragment if one exists,
        // and it asks the injected factory only when none is stored yet.
        return (CloudSyncAllViewModel) new ViewModelProvider(fragment, provider.getViewModelFactory()).get(CloudSyncAllViewModel.class);
    }
}
