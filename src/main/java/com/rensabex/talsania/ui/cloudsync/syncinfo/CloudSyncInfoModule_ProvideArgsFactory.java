/*
 * Wraps CloudSyncInfoModule.provideArgs as an injectable factory, resolving the fragment from its
 * provider on each get() call.
 */
package com.rensabex.talsania.ui.cloudsync.syncinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloudSyncInfoModule_ProvideArgsFactory implements Factory<CloudSyncInfoViewModel.Args> {
    private final CloudSyncInfoModule module;

    private final Provider<CloudSyncInfoFragment> fragmentProvider;

    public CloudSyncInfoModule_ProvideArgsFactory(CloudSyncInfoModule module,
                                                  Provider<CloudSyncInfoFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public CloudSyncInfoViewModel.Args get() {
        // Because the fragment is fetched on each call, the mode is read again from its arguments
        // every time Args are requested.
        return provideArgs(module, fragmentProvider.get());
    }

    public static CloudSyncInfoModule_ProvideArgsFactory create(CloudSyncInfoModule module,
                                                                Provider<CloudSyncInfoFragment> fragmentProvider) {
        return new CloudSyncInfoModule_ProvideArgsFactory(module, fragmentProvider);
    }

    public static CloudSyncInfoViewModel.Args provideArgs(CloudSyncInfoModule instance,
                                                          CloudSyncInfoFragment fragment) {
        // Dagger's checkNotNullFromProvides turns a null result into a NullPointerException here,
        // so consumers can rely on non-null Args. Exceptions thrown inside provideArgs, such as
        // the one for an unknown mode, pass through unchanged.
        return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
    }
}
