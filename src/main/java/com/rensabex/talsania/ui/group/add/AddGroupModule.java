/*
 * Builds the add-group screen's view-model arguments from the hosting activity's intent extras. It
 * also obtains the AddGroupViewModel through a fragment-scoped ViewModelProvider backed by the
 * injected factory.
 */
package com.rensabex.talsania.ui.group.add;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import app.di.InjectedViewModelFactory;

import app.extensions2.IntentKt;

import kotlin.jvm.internal.Intrinsics;

import app.model3.ConversionsKt;
import app.model3.LocalIdValue;

public final class AddGroupModule {
    /**
     * Reads the group id from the activity's intent, not from the fragment's arguments, so the
     * fragment must be hosted by an activity started with these extras.
     */
    public final AddGroupViewModel.Args provideAddGroupArgs(AddGroupFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        LocalIdValue localIdValue = null;
        Intent intent = fragment.requireActivity().getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        Long groupId = AddGroupActivityArgs.Companion.fromBundle(IntentKt.requireExtras(intent)).getGroupId();
        // A group id of 0 means that no group was passed
        Long existingGroupId = groupId.longValue() == 0 ? null : groupId;
        // Example: an extra of 42 yields Args holding LocalIdValue.of(longToLocalId(42)), while an
        // extra of 0 leaves localIdValue null.
        if (existingGroupId != null) {
            localIdValue = LocalIdValue.of(ConversionsKt.longToLocalId(existingGroupId.longValue()));
        }
        return new AddGroupViewModel.Args(localIdValue);
    }

    public final AddGroupViewModel provideAddGroupViewModel(AddGroupFragment fragment, InjectedViewModelFactory provider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(provider, "provider");
        // A ViewModelProvider keyed on the fragment returns the instance already in the fragment's
        // store, so the factory runs only when none exists yet.
        return (AddGroupViewModel) new ViewModelProvider(fragment, provider.getViewModelFactory()).get(AddGroupViewModel.class);
    }
}
