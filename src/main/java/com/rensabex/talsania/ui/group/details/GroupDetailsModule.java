/*
 * Supplies the group-details screen's dependencies: Args built from the fragment's own arguments,
 * a GroupIdentification created over the repository, and the fragment-scoped GroupDetailsViewModel
 * from the injected factory.
 */
package com.rensabex.talsania.ui.group.details;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.repository2.TalsaNiaRepository;

import app.identification.GroupIdentification;
import app.identification.GroupIdentificationFactory;

import app.di.InjectedViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

import app.model3.ConversionsKt;

public final class GroupDetailsModule {
    public final GroupDetailsViewModel.Args provideGroupDetailsArgs(GroupDetailsFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Unlike the add-group flow, the id comes from the fragment's arguments bundle, and
        // requireArguments throws IllegalStateException when the fragment has none.
        Bundle bundle = fragment.requireArguments();
        Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments(...)");
        return new GroupDetailsViewModel.Args(ConversionsKt.longToLocalId(GroupDetailsFragmentArgs.Companion.fromBundle(bundle).getGroupId()));
    }

    public final GroupIdentification provideGroupRepository(TalsaNiaRepository talsaNia) {
        Intrinsics.checkNotNullParameter(talsaNia, "talsaNia");
        // The second argument to create is fixed at true for every call.
        return GroupIdentificationFactory.create(talsaNia, true);
    }

    public final GroupDetailsViewModel provideGroupDetailsViewModel(GroupDetailsFragment fragment, InjectedViewModelFactory provider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(provider, "provider");
        // Uses the same store-first lookup as the add-group module, so an existing view model in
        // the fragment's store is reused.
        return (GroupDetailsViewModel) new ViewModelProvider(fragment, provider.getViewModelFactory()).get(GroupDetailsViewModel.class);
    }
}
