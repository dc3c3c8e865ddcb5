/*
 * Dagger factory that yields the choose screen's view-model Args. get() takes the fragment from
 * the stored Provider and passes it with the module to the static provideArgs. provideArgs calls
 * ChooseSolnoTixProviders.provideArgs and wraps the result in checkNotNullFromProvides, so a null
 * from the module fails here instead of reaching the view model.
 */
package com.rensabex.talsania.ui.daylight.choose;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChooseSolnoTixArgsFactory implements Factory {
    private final ChooseSolnoTixProviders module;
    private final Provider provider;

    public ChooseSolnoTixArgsFactory(ChooseSolnoTixProviders chooseSolnoTixProviders, Provider provider2) {
        this.module = chooseSolnoTixProviders;
        this.provider = provider2;
    }

    public static ChooseSolnoTixViewModel.Args provideArgs(ChooseSolnoTixProviders chooseSolnoTixProviders, ChooseSolnoTixFragment chooseSolnoTixFragment) {
        return (ChooseSolnoTixViewModel.Args) Preconditions.checkNotNullFromProvides(chooseSolnoTixProviders.provideArgs(chooseSolnoTixFragment));
    }

    public static ChooseSolnoTixArgsFactory create(ChooseSolnoTixProviders chooseSolnoTixProviders, Provider provider2) {
        return new ChooseSolnoTixArgsFactory(chooseSolnoTixProviders, provider2);
    }

    @Override
    public ChooseSolnoTixViewModel.Args get() {
        // The fragment is fetched from the provider on every call and nothing is cached, so each
        // call builds new Args.
        return provideArgs(this.module, (ChooseSolnoTixFragment) this.provider.get());
    }
}
