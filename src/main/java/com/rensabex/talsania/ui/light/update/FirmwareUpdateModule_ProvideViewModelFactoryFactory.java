/*
 * Wraps FirmwareUpdateModule.provideAssistedFactory and passes its result through Dagger's null
 * check, so a null Args fails with an exception before it is handed out.
 */
package com.rensabex.talsania.ui.light.update;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FirmwareUpdateModule_ProvideViewModelFactoryFactory implements Factory {

    public static FirmwareUpdateViewModel.Args provideViewModelFactory(FirmwareUpdateModule instance,
            FirmwareUpdateFragment fragment) {
        return (FirmwareUpdateViewModel.Args) Preconditions.checkNotNullFromProvides(instance.provideAssistedFactory(fragment));
    }
}
