/*
 * Dagger factory for SuspendMacIdentification that passes the repository and dispatcher set from
 * its providers to AddLightsModule.provideTorchlightDiscovery.
 */
package app.deviceadd.lights;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di2.DispatcherSourceSet;
import app.identification.SuspendMacIdentification;
import app.repository2.TalsaNiaRepository;

import javax.inject.Provider;

public final class TorchlightDiscoveryFactory implements Factory {
    private final Provider dispatchersProvider;
    private final AddLightsModule module;
    private final Provider sdkProvider;

    public TorchlightDiscoveryFactory(AddLightsModule addLightsModule, Provider sdkProvider, Provider dispatchersProvider) {
        this.module = addLightsModule;
        this.sdkProvider = sdkProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    /**
     * Each get resolves both providers and asks the module again; this factory caches nothing.
     */
    @Override
    public SuspendMacIdentification get() {
        return provideTorchlightDiscovery(this.module, (TalsaNiaRepository) this.sdkProvider.get(), (DispatcherSourceSet) this.dispatchersProvider.get());
    }

    /**
     * Static path for when the repository and dispatchers are already resolved;
     * Preconditions.checkNotNullFromProvides turns a null module result into NullPointerException.
     */
    public static SuspendMacIdentification provideTorchlightDiscovery(AddLightsModule addLightsModule, TalsaNiaRepository talsaNiaRepository, DispatcherSourceSet dispatcherSourceSet) {
        return (SuspendMacIdentification) Preconditions.checkNotNullFromProvides(addLightsModule.provideTorchlightDiscovery(talsaNiaRepository, dispatcherSourceSet));
    }

    /**
     * Same as calling the constructor, with the providers in repository, dispatchers order.
     */
    public static TorchlightDiscoveryFactory createFactory(AddLightsModule addLightsModule, Provider sdkProvider, Provider dispatchersProvider) {
        return new TorchlightDiscoveryFactory(addLightsModule, sdkProvider, dispatchersProvider);
    }
}
