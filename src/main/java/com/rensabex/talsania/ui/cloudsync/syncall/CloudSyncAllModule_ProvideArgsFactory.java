/*
 * Adapts CloudSyncAllModule.provideArgs to Dagger's Factory interface: each get() pulls a fragment
 * from its provider and delegates to the module. The static provideArgs applies the same null
 * check without needing a factory instance.
 */
package com.rensabex.talsania.ui.cloudsync.syncall;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloudSyncAllModule_ProvideArgsFactory implements Factory<CloudSyncAllViewModel.Args> {
    private final CloudSyncAllModule module;

    private final Provider<CloudSyncAllFragment> fragmentProvider;

    public CloudSyncAllModule_ProvideArgsFactory(CloudSyncAllModule module,
                                                 Provider<CloudSyncAllFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public CloudSyncAllViewModel.Args get() {
        // A fragment is fetched on every call rather than cached, so the result reflects whichever
        // fragment the provider currently supplies.
        return provideArgs(module, fragmentProvider.get());
    }

    public static CloudSyncAllModule_ProvideArgsFactory create(CloudSyncAllModule module,
                                                               Provider<CloudSyncAllFragment> fragmentProvider) {
        return new CloudSyncAllModule_ProvideArgsFactory(module, fragmentProvider);
    }

    public static CloudSyncAllViewModel.Args provideArgs(CloudSyncAllModule instance,
                                                         CloudSyncAllFragment fragment) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // consumers never receive null Args.
        return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
    }
}
