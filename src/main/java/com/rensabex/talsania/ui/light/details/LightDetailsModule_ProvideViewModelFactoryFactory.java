/*
 * Calls LightDetailsModule.provideViewModelFactory and runs the result through Dagger's null
 * check, so a null Args fails with an exception instead of being handed on.
 */
package com.rensabex.talsania.ui.light.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LightDetailsModule_ProvideViewModelFactoryFactory implements Factory {

    public static LightDetailsViewModel.Args provideViewModelFactory(LightDetailsModule instance,
            LightDetailsFragment fragment) {
        return (LightDetailsViewModel.Args) Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(fragment));
    }
}
