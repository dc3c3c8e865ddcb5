/*
 * Builds an AccountDeletionService by reading a TalsaNiaRepository and a ProjectSyncRepository
 * from two providers and handing both to UseCaseModule.provideDeleteAccountUseCase. create() and
 * the constructor take the same arguments in the same order, and get() repeats the whole lookup,
 * so nothing is shared between calls here.
 */
package app.di2;

import app.account2.AccountDeletionService;
import app.repository.ProjectSyncRepository;
import app.repository2.TalsaNiaRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideDeleteAccountUseCaseFactory implements Factory<AccountDeletionService> {
    private final UseCaseModule module;

    private final Provider provider;

    private final Provider provider2;

    /**
     * provider feeds the first module argument (TalsaNiaRepository) and provider2 the second.
     * Swapping them makes a cast throw.
     */
    public ProvideDeleteAccountUseCaseFactory(UseCaseModule module, Provider provider, Provider provider2) {
        this.module = module;
        this.provider = provider;
        this.provider2 = provider2;
    }

    @Override
    public AccountDeletionService get() {
        // Both providers are read on every call, provider first, because Java evaluates arguments
        // left to right, and both are read before the module runs.
        return proxyProvideDeleteAccountUseCase(module, (TalsaNiaRepository) provider.get(),
            (ProjectSyncRepository) provider2.get());
    }

    public static ProvideDeleteAccountUseCaseFactory create(UseCaseModule module, Provider provider, Provider provider2) {
        return new ProvideDeleteAccountUseCaseFactory(module, provider, provider2);
    }

    public static AccountDeletionService proxyProvideDeleteAccountUseCase(UseCaseModule instance,
                                                       TalsaNiaRepository talsaNiaRepository,
                                                       ProjectSyncRepository remoteConfigService) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // callers never receive null from this method.
        AccountDeletionService result = instance.provideDeleteAccountUseCase(talsaNiaRepository, remoteConfigService);
        return Preconditions.checkNotNullFromProvides(result);
    }
}
