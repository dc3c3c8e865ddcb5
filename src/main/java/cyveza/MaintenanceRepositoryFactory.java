/*
 * Dagger factory that produces a SuspendMacIdentification by passing the repository and dispatcher
 * set to CyveZaModule.provideRepository. The module is held directly, while both dependencies come
 * from providers and are fetched again on each get().
 */
package cyveza;

import app.identification.SuspendMacIdentification;
import app.di2.DispatcherSourceSet;
import app.repository2.TalsaNiaRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MaintenanceRepositoryFactory implements Factory {
    private final Provider dispatchersProvider;
    private final CyveZaModule module;
    private final Provider repositoryProvider;

    /**
     * Provider order is repository first, dispatchers second, matching the casts in get().
     */
    public MaintenanceRepositoryFactory(CyveZaModule cyveZaModule, Provider provider2, Provider provider22) {
        this.module = cyveZaModule;
        this.repositoryProvider = provider2;
        this.dispatchersProvider = provider22;
    }

    @Override
    public SuspendMacIdentification get() {
        return newInstance(this.module, (TalsaNiaRepository) this.repositoryProvider.get(), (DispatcherSourceSet) this.dispatchersProvider.get());
    }

    public static MaintenanceRepositoryFactory create(CyveZaModule cyveZaModule, Provider provider2, Provider provider22) {
        return new MaintenanceRepositoryFactory(cyveZaModule, provider2, provider22);
    }

    public static SuspendMacIdentification newInstance(CyveZaModule cyveZaModule, TalsaNiaRepository talsaNiaRepository, DispatcherSourceSet dispatcherSourceSet) {
        // Dagger's check throws on a null result from the module rather than returning null.
        return (SuspendMacIdentification) Preconditions.checkNotNullFromProvides(cyveZaModule.provideRepository(talsaNiaRepository, dispatcherSourceSet));
    }
}
