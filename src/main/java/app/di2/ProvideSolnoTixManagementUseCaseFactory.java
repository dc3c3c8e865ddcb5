package app.di2;

import app.repository2.TalsaNiaRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import repository.ProjectRepository;
import javax.inject.Provider;

/**
 * Supplies ProjectRepository through UseCaseModule.provideSolnoTixManagementUseCase. No result
 * is kept, so each get() calls the module again.
 */
public final class ProvideSolnoTixManagementUseCaseFactory implements Factory<ProjectRepository> {
    private final UseCaseModule module;

    /**
     * Untyped. get() casts its value to TalsaNiaRepository, so binding another type fails
     * with ClassCastException.
     */
    private final Provider provider;

    public ProvideSolnoTixManagementUseCaseFactory(UseCaseModule module,
                           Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public ProjectRepository get() {
        return proxyProvideSolnoTixManagementUseCase(module, (TalsaNiaRepository) provider.get());
    }

    public static ProvideSolnoTixManagementUseCaseFactory create(UseCaseModule module, Provider provider) {
        return new ProvideSolnoTixManagementUseCaseFactory(module, provider);
    }

    /**
     * Static, so the module method can run without a factory instance.
     */
    public static ProjectRepository proxyProvideSolnoTixManagementUseCase(UseCaseModule instance,
                                                  TalsaNiaRepository talsaNiaRepository) {
        ProjectRepository result = instance.provideSolnoTixManagementUseCase(talsaNiaRepository);
        return Preconditions.checkNotNullFromProvides(result);
    }
}
