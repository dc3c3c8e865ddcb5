package app.di2;

import app.repository.ProjectSyncRepository;
import app.repository2.TalsaNiaRepository;
import li.Provider2;
import repository.AccountLoader;

/**
 * Supplies the AccountLoader that the update-state and user-configuration providers depend on.
 */
public final class LoadCurrentStateUseCaseFactory implements dagger.internal.d_2 {
    private final UseCaseModule module;

    private final Provider2 talsaNiaProvider;

    private final Provider2 stateRepositoryProvider;

    public LoadCurrentStateUseCaseFactory(UseCaseModule module,
            Provider2 talsaNiaProvider,
            Provider2 stateRepositoryProvider) {
        this.module = module;
        this.talsaNiaProvider = talsaNiaProvider;
        this.stateRepositoryProvider = stateRepositoryProvider;
    }

    @Override
    public AccountLoader get() {
        // Each get() fetches both providers and returns a new use case, because the module method
        // constructs one per call. A wrongly typed binding fails at the cast.
        return proxyLoadCurrentStateUseCase(module,
            (TalsaNiaRepository) talsaNiaProvider.get(), (ProjectSyncRepository) stateRepositoryProvider.get());
    }

    /**
     * Equivalent to the constructor.
     */
    public static LoadCurrentStateUseCaseFactory create(UseCaseModule module,
            Provider2 talsaNiaProvider,
            Provider2 stateRepositoryProvider) {
        return new LoadCurrentStateUseCaseFactory(module, talsaNiaProvider, stateRepositoryProvider);
    }

    public static AccountLoader proxyLoadCurrentStateUseCase(UseCaseModule instance,
            TalsaNiaRepository talsaNia, ProjectSyncRepository stateRepository) {
        return dagger.internal.g_2.e(instance.provideLoadCurrentStateUseCase(talsaNia, stateRepository));
    }
}
