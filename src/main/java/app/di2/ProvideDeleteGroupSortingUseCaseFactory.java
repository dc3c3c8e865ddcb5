/*
 * Produces a SortingRepository from a TalsaNiaRepository and a GroupRepository, taken from two
 * untyped providers and passed to UseCaseModule.provideDeleteGroupSortingUseCase. Each get() calls
 * both providers and the module again, so whether results are shared depends on those providers
 * and the module.
 */
package app.di2;

import app.repository.GroupRepository;
import app.repository2.TalsaNiaRepository;
import app.sorting.SortingRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideDeleteGroupSortingUseCaseFactory implements Factory<SortingRepository> {
    private final UseCaseModule module;

    private final Provider provider;

    private final Provider provider2;

    /**
     * provider must give TalsaNiaRepository and provider2 GroupRepository. Reversing them
     * makes the casts in get() throw ClassCastException.
     */
    public ProvideDeleteGroupSortingUseCaseFactory(UseCaseModule module, Provider provider,
                           Provider provider2) {
        this.module = module;
        this.provider = provider;
        this.provider2 = provider2;
    }

    @Override
    public SortingRepository get() {
        // Java evaluates arguments left to right, so provider is queried before provider2 on each
        // call.
        return proxyProvideDeleteGroupSortingUseCase(module, (TalsaNiaRepository) provider.get(),
            (GroupRepository) provider2.get());
    }

    public static ProvideDeleteGroupSortingUseCaseFactory create(UseCaseModule module,
                                         Provider provider,
                                         Provider provider2) {
        return new ProvideDeleteGroupSortingUseCaseFactory(module, provider, provider2);
    }

    /**
     * Static entry point for callers that already hold both arguments; no providers are involved.
     */
    public static SortingRepository proxyProvideDeleteGroupSortingUseCase(UseCaseModule instance,
                                                  TalsaNiaRepository talsaNiaRepository,
                                                  GroupRepository groupRepository) {
        // A null from the module stops here with NullPointerException from
        // checkNotNullFromProvides and does not reach the caller.
        SortingRepository result = instance.provideDeleteGroupSortingUseCase(talsaNiaRepository, groupRepository);
        return Preconditions.checkNotNullFromProvides(result);
    }
}
