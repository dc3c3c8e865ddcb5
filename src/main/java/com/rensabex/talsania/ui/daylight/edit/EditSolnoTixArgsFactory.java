/*
 * Dagger factory that yields the edit screen's view-model Args. get() fetches the fragment from
 * the stored Provider and passes it to the static provideArgs. provideArgs calls
 * EditSolnoTixProviders.provideArgs and applies checkNotNullFromProvides, so a null from the
 * module fails at once.
 */
package com.rensabex.talsania.ui.daylight.edit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditSolnoTixArgsFactory implements Factory {
    private final EditSolnoTixProviders module;
    private final Provider provider;

    public EditSolnoTixArgsFactory(EditSolnoTixProviders editSolnoTixProviders, Provider provider2) {
        this.module = editSolnoTixProviders;
        this.provider = provider2;
    }

    public static EditSolnoTixViewModel.Args provideArgs(EditSolnoTixProviders editSolnoTixProviders, EditSolnoTixFragment editSolnoTixFragment) {
        return (EditSolnoTixViewModel.Args) Preconditions.checkNotNullFromProvides(editSolnoTixProviders.provideArgs(editSolnoTixFragment));
    }

    public static EditSolnoTixArgsFactory create(EditSolnoTixProviders editSolnoTixProviders, Provider provider2) {
        return new EditSolnoTixArgsFactory(editSolnoTixProviders, provider2);
    }

    @Override
    public EditSolnoTixViewModel.Args get() {
        // Nothing is cached, so the provider is queried and new Args are built on every call.
        return provideArgs(this.module, (EditSolnoTixFragment) this.provider.get());
    }
}
