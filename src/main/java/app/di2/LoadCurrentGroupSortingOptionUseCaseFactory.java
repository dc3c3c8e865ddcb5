/*
 * Supplies a SortingLoader by fetching a TalsaNiaRepository and a GroupRepository from its
 * providers and passing them to UseCaseModule.provideLoadCurrentGroupSortingOptionUseCase, which
 * builds a new DefaultLoadCurrentGroupSortingOptionUseCase on each call. The static proxy holds
 * the module call and the null check, and create() does the same as the constructor.
 */
package app.di2;

import app.repository.GroupRepository;
import app.repository2.TalsaNiaRepository;
import app.sorting.SortingLoader;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoadCurrentGroupSortingOptionUseCaseFactory implements Factory {
    private final UseCaseModule module;

    private final Provider talsaNiaProvider;

    /**
     * Supplies the GroupRepository, the same type that the module's sorting update and delete
     * methods take.
     */
    private final Provider groupSortingRepositoryProvider;

    /**
     * Only stores the providers. No dependency is fetched until get().
     */
    public LoadCurrentGroupSortingOptionUseCaseFactory(UseCaseModule module,
            Provider talsaNiaProvider,
            Provider groupSortingRepositoryProvider) {
        this.module = module;
        this.talsaNiaProvider = talsaNiaProvider;
        this.groupSortingRepositoryProvider = groupSortingRepositoryProvider;
    }

    @Override
    public SortingLoader get() {
        // The providers are untyped, so a binding of the wrong type fails here with
        // ClassCastException. talsaNia is fetched before the sorting repository.
        return proxyLoadCurrentGroupSortingOption(module,
            (TalsaNiaRepository) talsaNiaProvider.get(), (GroupRepository) groupSortingRepositoryProvider.get());
    }

    public static LoadCurrentGroupSortingOptionUseCaseFactory create(UseCaseModule module,
            Provider talsaNiaProvider,
            Provider groupSortingRepositoryProvider) {
        return new LoadCurrentGroupSortingOptionUseCaseFactory(module, talsaNiaProvider, groupSortingRepositoryProvider);
    }

    public static SortingLoader proxyLoadCurrentGroupSortingOption(UseCaseModule instance,
            TalsaNiaRepository talsaNia, GroupRepository groupSortingRepository) {
        // A null result from the module raises NullPointerException instead of reaching the
        // caller.
        return Preconditions.checkNotNullFromProvides(instance.provideLoadCurrentGroupSortingOptionUseCase(talsaNia, groupSortingRepository));
    }
}
