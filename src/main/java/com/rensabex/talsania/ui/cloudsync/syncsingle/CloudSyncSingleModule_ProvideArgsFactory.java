/*
 * Exposes CloudSyncSingleModule.provideArgs as a Dagger Factory, so the project id is pulled from
 * the current fragment whenever ViewModelArgs are needed.
 */
package com.rensabex.talsania.ui.cloudsync.syncsingle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloudSyncSingleModule_ProvideArgsFactory implements Factory<CloudSyncSingleViewModel.ViewModelArgs> {
    private final CloudSyncSingleModule module;

    private final Provider<CloudSyncSingleFragment> fragmentProvider;

    public CloudSyncSingleModule_ProvideArgsFactory(CloudSyncSingleModule module,
                                                    Provider<CloudSyncSingleFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public CloudSyncSingleViewModel.ViewModelArgs get() {
        // The fragment provider is queried on every get() rather than cached, so each call parses
        // the bundle anew.
        return provideArgs(module, fragmentProvider.get());
    }

    public static CloudSyncSingleModule_ProvideArgsFactory create(CloudSyncSingleModule module,
                                                                  Provider<CloudSyncSingleFragment> fragmentProvider) {
        return new CloudSyncSingleModule_ProvideArgsFactory(module, fragmentProvider);
    }

    public static CloudSyncSingleViewModel.ViewModelArgs provideArgs(CloudSyncSingleModule instance,
                                                                     CloudSyncSingleFragment fragment) {
        // Rejects a null result with a NullPointerException from Dagger's Preconditions; failures
        // inside the module call itself propagate unchanged.
        return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
    }
}
