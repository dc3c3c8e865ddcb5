/*
 * Supplies an AccountLoader that UseCaseModule.provideLoadCurrentStateUseCase builds from a
 * TalsaNiaRepository and a ProjectSyncRepository. Each get() fetches both from raw providers,
 * casts them and calls the static proxy, which rejects a null result. Nothing is cached, so every
 * call makes a new DefaultLoadCurrentStateUseCase.
 */
package app.di2;

import app.repository.ProjectSyncRepository;
import app.repository2.TalsaNiaRepository;
import javax.inject.Provider;
import repository.AccountLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoadCurrentStateUseCaseFactory implements Factory {
    private final UseCaseModule module;

    private final Provider talsaNiaProvider;

    private final Provider stateRepositoryProvider;

    public LoadCurrentStateUseCaseFactory(UseCaseModule module,
            Provider talsaNiaProvider,
            Provider stateRepositoryProvider) {
        this.module = module;
        this.talsaNiaProvider = talsaNiaProvider;
        this.stateRepositoryProvider = stateRepositoryProvider;
    }

    @Override
    public AccountLoader get() {
        // The repository provider is called before the state provider. A provider bound to the
        // wrong type fails here with ClassCastException.
        return proxyLoadCurrentStateUseCase(module,
            (TalsaNiaRepository) talsaNiaProvider.get(), (ProjectSyncRepository) stateRepositoryProvider.get());
    }

    public static LoadCurrentStateUseCaseFactory create(UseCaseModule module,
            Provider talsaNiaProvider,
            Provider stateRepositoryProvider) {
        return new LoadCurrentStateUseCaseFactory(module, talsaNiaProvider, stateRepositoryProvider);
    }

    public static AccountLoader proxyLoadCurrentStateUseCase(UseCaseModule instance,
            TalsaNiaRepository talsaNia, ProjectSyncRepository stateRepository) {
        return Preconditions.checkNotNullFromProvides(instance.provideLoadCurrentStateUseCase(talsaNia, stateRepository));
    }
}
