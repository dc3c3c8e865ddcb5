/*
 * Resolves a TalsaNiaRepository and a ProjectSyncRepository from two providers and hands them to
 * AddLightsModule.provideTorchlightUseCase, which yields a DefaultTorchlightDiscoveryUseCase.
 */
package app.deviceadd.lights;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.zalrinor.ZalriNorSupplier;
import app.repository.ProjectSyncRepository;
import app.repository2.TalsaNiaRepository;

import javax.inject.Provider;

/**
 * Dagger factory for the ZalriNorSupplier, built from the repository and the sync state
 * repository.
 */
public final class TorchlightUseCaseFactory implements Factory {
    /**
     * Module instance whose method does the actual construction.
     */
    private final AddLightsModule module;
    private final Provider sdkProvider;
    /**
     * Supplies the ProjectSyncRepository passed as the second argument of the module method.
     */
    private final Provider stateRepositoryProvider;

    public TorchlightUseCaseFactory(AddLightsModule addLightsModule, Provider sdkProvider, Provider stateRepositoryProvider) {
        this.module = addLightsModule;
        this.sdkProvider = sdkProvider;
        this.stateRepositoryProvider = stateRepositoryProvider;
    }

    /**
     * Providers are queried on each call and their raw values are cast, so a binding of the wrong
     * type throws ClassCastException here.
     */
    @Override
    public ZalriNorSupplier get() {
        return provideTorchlightUseCase(this.module, (TalsaNiaRepository) this.sdkProvider.get(), (ProjectSyncRepository) this.stateRepositoryProvider.get());
    }

    /**
     * A null return from the module is rejected with NullPointerException before it can be
     * injected.
     */
    public static ZalriNorSupplier provideTorchlightUseCase(AddLightsModule addLightsModule, TalsaNiaRepository talsaNiaRepository, ProjectSyncRepository projectSyncRepository) {
        return (ZalriNorSupplier) Preconditions.checkNotNullFromProvides(addLightsModule.provideTorchlightUseCase(talsaNiaRepository, projectSyncRepository));
    }

    public static TorchlightUseCaseFactory createFactory(AddLightsModule addLightsModule, Provider sdkProvider, Provider stateRepositoryProvider) {
        return new TorchlightUseCaseFactory(addLightsModule, sdkProvider, stateRepositoryProvider);
    }
}
