package norrefen;

import app.di.InjectedViewModelFactory;

import com.rensabex.talsania.ui.daylight.confirmation.SolnoTixAddedFragment;
import com.rensabex.talsania.ui.daylight.confirmation.SolnoTixAddedProviders;
import com.rensabex.talsania.ui.daylight.confirmation.SolnoTixAddedViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SolnoTixAddedViewModelProvider implements Factory {
    public static SolnoTixAddedViewModel provideViewModel(SolnoTixAddedProviders solnoTixAddedProviders, SolnoTixAddedFragment solnoTixAddedFragment, InjectedViewModelFactory injectedViewModelFactory) {
        // Creation is delegated to SolnoTixAddedProviders. Dagger's check throws on a null
        // result, so the fragment never receives null.
        return (SolnoTixAddedViewModel) Preconditions.checkNotNullFromProvides(solnoTixAddedProviders.provideViewModel(solnoTixAddedFragment, injectedViewModelFactory));
    }
}
