/*
 * Builds LightIdentification instances through a ZoneSetupModule, taking the repository and
 * dispatcher set from two providers on each get call. The static provideRepository does the same
 * work when those dependencies are already at hand.
 */
package app.zone.setup;

import app.identification.LightIdentification;
import app.di2.DispatcherSourceSet;
import app.repository2.TalsaNiaRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ZoneRepositoryFactory implements Factory {
    private final Provider dispatchersProvider;
    private final ZoneSetupModule module;
    private final Provider sdkProvider;

    public ZoneRepositoryFactory(ZoneSetupModule module, Provider sdkProvider, Provider dispatchersProvider) {
        this.module = module;
        this.sdkProvider = sdkProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    public static ZoneRepositoryFactory create(ZoneSetupModule module, Provider sdkProvider, Provider dispatchersProvider) {
        return new ZoneRepositoryFactory(module, sdkProvider, dispatchersProvider);
    }

    /**
     * Static path usable without a factory instance; the module result passes through
     * Preconditions.checkNotNullFromProvides.
     */
    public static LightIdentification provideRepository(ZoneSetupModule module, TalsaNiaRepository sdk, DispatcherSourceSet dispatchers) {
        return (LightIdentification) Preconditions.checkNotNullFromProvides(module.provideZoneRepository(sdk, dispatchers));
    }

    @Override
    public LightIdentification get() {
        // Both providers are queried on every call and nothing is cached, so any sharing of
        // instances depends on the providers and the module; a provider value of the wrong type
        // fails here with ClassCastException.
        return provideRepository(this.module, (TalsaNiaRepository) this.sdkProvider.get(), (DispatcherSourceSet) this.dispatchersProvider.get());
    }
}
