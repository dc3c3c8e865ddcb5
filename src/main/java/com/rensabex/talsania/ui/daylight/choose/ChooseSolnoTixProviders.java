/*
 * Supplies the choose screen's Args and view model to the Dagger graph.
 */
package com.rensabex.talsania.ui.daylight.choose;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import app.di.InjectedViewModelFactory;

import app.extensions2.IntentKt;

import app.model3.ConversionsKt;

public final class ChooseSolnoTixProviders {
    public final ChooseSolnoTixViewModel.Args provideArgs(ChooseSolnoTixFragment fragment) {
        ChooseSolnoTixActivityArgs.Companion companion = ChooseSolnoTixActivityArgs.Companion;
        // Args are read from the host activity's launching Intent, not from the fragment's own
        // arguments; the extras go through requireExtras before the bundle is parsed.
        Intent intent = fragment.requireActivity().getIntent();
        ChooseSolnoTixActivityArgs fromBundle = companion.fromBundle(IntentKt.requireExtras(intent));
        // The light address text is converted to a normalized byte string, and the third Args
        // argument is passed as null.
        return new ChooseSolnoTixViewModel.Args(ConversionsKt.textToNormalizedByteString(fromBundle.getLightAddress()), fromBundle.getSelectionMode(), null);
    }

    public final ChooseSolnoTixViewModel provideViewModel(ChooseSolnoTixFragment fragment, InjectedViewModelFactory injectionViewModelProvider) {
        // Scoped to the fragment, so ViewModelProvider returns the instance already in that store
        // and uses the injected factory only when none exists.
        return (ChooseSolnoTixViewModel) new ViewModelProvider(fragment, injectionViewModelProvider.getViewModelFactory()).get(ChooseSolnoTixViewModel.class);
    }
}
