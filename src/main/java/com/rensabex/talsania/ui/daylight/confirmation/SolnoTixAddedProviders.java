/*
 * Supplies the confirmation screen's Args and view model to the Dagger graph.
 */
package com.rensabex.talsania.ui.daylight.confirmation;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.di.InjectedViewModelFactory;

import app.model3.ConversionsKt;
import app.model3.LongValue;

public final class SolnoTixAddedProviders {
    public final SolnoTixAddedViewModel.Args provideArgs(SolnoTixAddedFragment fragment) {
        SolnoTixAddedFragmentArgs.Companion companion = SolnoTixAddedFragmentArgs.Companion;
        // Unlike the choose and edit screens, these Args come from the fragment's own arguments
        // bundle; requireArguments throws IllegalStateException when none were set.
        Bundle bundle = fragment.requireArguments();
        // The id read from the bundle is boxed into a LongValue before it reaches the Args
        // constructor.
        return new SolnoTixAddedViewModel.Args(LongValue.box_impl(companion.fromBundle(bundle).getSolnoTixId()));
    }

    public final SolnoTixAddedViewModel provideViewModel(SolnoTixAddedFragment fragment, InjectedViewModelFactory injectionViewModelProvider) {
        // Fragment-scoped lookup that reuses an existing instance and creates one through the
        // injected factory only when absent.
        return (SolnoTixAddedViewModel) new ViewModelProvider(fragment, injectionViewModelProvider.getViewModelFactory()).get(SolnoTixAddedViewModel.class);
    }
}
