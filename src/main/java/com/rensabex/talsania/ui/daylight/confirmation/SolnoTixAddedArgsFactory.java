/*
 * Dagger factory that yields the confirmation screen's view-model Args. get() takes the fragment
 * from the stored Provider and hands it to the static provideArgs. provideArgs calls
 * SolnoTixAddedProviders.provideArgs and wraps the result in checkNotNullFromProvides, so a null
 * from the module fails at this point instead of later.
 */
package com.rensabex.talsania.ui.daylight.confirmation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SolnoTixAddedArgsFactory implements Factory {
    private final SolnoTixAddedProviders module;
    private final Provider provider;

    public SolnoTixAddedArgsFactory(SolnoTixAddedProviders solnoTixAddedProviders, Provider provider2) {
        this.module = solnoTixAddedProviders;
        this.provider = provider2;
    }

    public static SolnoTixAddedViewModel.Args provideArgs(SolnoTixAddedProviders solnoTixAddedProviders, SolnoTixAddedFragment solnoTixAddedFragment) {
        return (SolnoTixAddedViewModel.Args) Preconditions.checkNotNullFromProvides(solnoTixAddedProviders.provideArgs(solnoTixAddedFragment));
    }

    public static SolnoTixAddedArgsFactory create(SolnoTixAddedProviders solnoTixAddedProviders, Provider provider2) {
        return new SolnoTixAddedArgsFactory(solnoTixAddedProviders, provider2);
    }

    @Override
    public SolnoTixAddedViewModel.Args get() {
        // The provider is queried on every call and nothing is cached, so each call yields new
        // Args.
        return provideArgs(this.module, (SolnoTixAddedFragment) this.provider.get());
    }
}
