/*
 * Supplies a RequestExecutor from an AccountLoader and a ProjectSyncRepository, which are read
 * from two untyped providers and passed to UseCaseModule.provideUpdateCurrentStateUseCase. Each
 * get() resolves both providers and calls the module again.
 */
package app.di2;

import app.repository.ProjectSyncRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import repository.AccountLoader;
import repository.RequestExecutor;
import javax.inject.Provider;

public final class ProvideUpdateCurrentStateUseCaseFactory implements Factory<RequestExecutor> {
    private final UseCaseModule module;

    private final Provider provider;

    private final Provider provider2;

    /**
     * provider must yield an AccountLoader and provider2 a ProjectSyncRepository; swapping them
     * makes the casts in get() throw ClassCastException.
     */
    public ProvideUpdateCurrentStateUseCaseFactory(UseCaseModule module, Provider provider,
                            Provider provider2) {
        this.module = module;
        this.provider = provider;
        this.provider2 = provider2;
    }

    @Override
    public RequestExecutor get() {
        return proxyProvideUpdateCurrentStateUseCase(module, (AccountLoader) provider.get(),
            (ProjectSyncRepository) provider2.get());
    }

    /**
     * Takes the same arguments in the same order as the constructor.
     */
    public static ProvideUpdateCurrentStateUseCaseFactory create(UseCaseModule module,
                                          Provider provider,
                                          Provider provider2) {
        return new ProvideUpdateCurrentStateUseCaseFactory(module, provider, provider2);
    }

    public static RequestExecutor proxyProvideUpdateCurrentStateUseCase(UseCaseModule instance,
                                                 AccountLoader accountLoader,
                                                 ProjectSyncRepository projectSyncRepository) {
        RequestExecutor result =
            instance.provideUpdateCurrentStateUseCase(accountLoader, projectSyncRepository);
        // A null module result throws NullPointerException here and does not reach the caller.
        return Preconditions.checkNotNullFromProvides(result);
    }
}
