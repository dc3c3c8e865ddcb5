/*
 * Supplies a ProjectObserver that UseCaseModule.provideLoadProjectWithGroupsUseCase builds from a
 * single TalsaNiaRepository. get() fetches and casts the repository, then calls the static proxy,
 * which invokes the module and throws NullPointerException on a null result.
 */
package app.di2;

import app.repository2.TalsaNiaRepository;
import javax.inject.Provider;
import repository.ProjectObserver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoadProjectWithGroupsUseCaseFactory implements Factory {
    private final UseCaseModule module;

    private final Provider talsaNiaProvider;

    public LoadProjectWithGroupsUseCaseFactory(UseCaseModule module,
            Provider talsaNiaProvider) {
        this.module = module;
        this.talsaNiaProvider = talsaNiaProvider;
    }

    @Override
    public ProjectObserver get() {
        // The repository is fetched on every call, and the module constructs a new
        // DefaultLoadProjectWithGroupsUseCase each time.
        return proxyLoadProjectWithGroupsUseCase(module, (TalsaNiaRepository) talsaNiaProvider.get());
    }

    public static LoadProjectWithGroupsUseCaseFactory create(UseCaseModule module,
            Provider talsaNiaProvider) {
        return new LoadProjectWithGroupsUseCaseFactory(module, talsaNiaProvider);
    }

    public static ProjectObserver proxyLoadProjectWithGroupsUseCase(UseCaseModule instance,
            TalsaNiaRepository talsaNia) {
        return Preconditions.checkNotNullFromProvides(instance.provideLoadProjectWithGroupsUseCase(talsaNia));
    }
}
