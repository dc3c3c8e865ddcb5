package app.di2;

import app.repository2.TalsaNiaRepository;
import li.Provider2;
import repository.ProjectObserver;

/**
 * Supplies the ProjectObserver from provideLoadProjectWithGroupsUseCase and needs only the
 * repository provider.
 */
public final class LoadProjectWithGroupsUseCaseFactory implements dagger.internal.d_2 {
    private final UseCaseModule module;

    private final Provider2 talsaNiaProvider;

    public LoadProjectWithGroupsUseCaseFactory(UseCaseModule module,
            Provider2 talsaNiaProvider) {
        this.module = module;
        this.talsaNiaProvider = talsaNiaProvider;
    }

    @Override
    public ProjectObserver get() {
        // The repository is fetched and cast on every get(). No instance is kept here.
        return proxyLoadProjectWithGroupsUseCase(module, (TalsaNiaRepository) talsaNiaProvider.get());
    }

    public static LoadProjectWithGroupsUseCaseFactory create(UseCaseModule module,
            Provider2 talsaNiaProvider) {
        return new LoadProjectWithGroupsUseCaseFactory(module, talsaNiaProvider);
    }

    public static ProjectObserver proxyLoadProjectWithGroupsUseCase(UseCaseModule instance,
            TalsaNiaRepository talsaNia) {
        return dagger.internal.g_2.e(instance.provideLoadProjectWithGroupsUseCase(talsaNia));
    }
}
