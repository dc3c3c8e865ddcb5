/*
 * Supplies the edit screen's Args and view model to the Dagger graph.
 */
package com.rensabex.talsania.ui.daylight.edit;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import app.di.InjectedViewModelFactory;

import app.extensions2.IntentKt;

import app.model3.ConversionsKt;
import app.model3.LongValue;

public final class EditSolnoTixProviders {
    public final EditSolnoTixViewModel.Args provideArgs(EditSolnoTixFragment fragment) {
        EditSolnoTixActivityArgs.Companion companion = EditSolnoTixActivityArgs.Companion;
        // As on the choose screen, the id comes from the host activity's launching Intent extras,
        // which go through requireExtras before parsing.
        Intent intent = fragment.requireActivity().getIntent();
        // The raw id is converted by longToLongValue and then boxed with box_impl, giving the
        // LongValue object that Args takes.
        return new EditSolnoTixViewModel.Args(LongValue.box_impl(ConversionsKt.longToLongValue(companion.fromBundle(IntentKt.requireExtras(intent)).getSolnoTixId())));
    }

    public final EditSolnoTixViewModel provideViewModel(EditSolnoTixFragment fragment, InjectedViewModelFactory injectionViewModelProvider) {
        // Fragment-scoped ViewModelProvider, which returns the stored instance or creates one
        // through the injected factory.
        return (EditSolnoTixViewModel) new ViewModelProvider(fragment, injectionViewModelProvider.getViewModelFactory()).get(EditSolnoTixViewModel.class);
    }
}
