package app.deviceadd.lights;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di2.DispatcherSourceSet;
import app.identification.SuspendMacIdentification;
import app.repository2.TalsaNiaRepository;

import li.a_2;

/**
 * Dagger factory for the identification dependency; it needs both a repository and a dispatcher
 * set.
 */
public final class TorchlightDiscoveryFactory implements Factory {
    private final a_2 dispatchersProvider;
    private final AddLightsModule module;
    private final a_2 sdkProvider;

    public TorchlightDiscoveryFactory(AddLightsModule addLightsModule, a_2 sdkProvider, a_2 dispatchersProvider) {
        this.module = addLightsModule;
        this.sdkProvider = sdkProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    @Override
    public SuspendMacIdentification get() {
        // Both providers are resolved on every call, so each get() builds a new identification
        // instance.
        return provideTorchlightDiscovery(this.module, (TalsaNiaRepository) this.sdkProvider.get(), (DispatcherSourceSet) this.dispatchersProvider.get());
    }

    /**
     * The module supplies the fixed flags; a null result throws instead of being injected.
     */
    public static SuspendMacIdentification provideTorchlightDiscovery(AddLightsModule addLightsModule, TalsaNiaRepository talsaNiaRepository, DispatcherSourceSet dispatcherSourceSet) {
        return (SuspendMacIdentification) Preconditions.checkNotNullFromProvides(addLightsModule.provideTorchlightDiscovery(talsaNiaRepository, dispatcherSourceSet));
    }

    public static TorchlightDiscoveryFactory createFactory(AddLightsModule addLightsModule, a_2 sdkProvider, a_2 dispatchersProvider) {
        return new TorchlightDiscoveryFactory(addLightsModule, sdkProvider, dispatchersProvider);
    }
}
