package app.di2;

import app.repository.GroupRepository;
import app.repository2.TalsaNiaRepository;
import app.sorting.SortingLoader;
import li.Provider2;

/**
 * Supplies a SortingLoader. Every get() resolves both providers and delegates to the module.
 */
public final class LoadCurrentGroupSortingOptionUseCaseFactory implements dagger.internal.d_2 {
    private final UseCaseModule module;

    private final Provider2 talsaNiaProvider;

    private final Provider2 groupSortingRepositoryProvider;

    public LoadCurrentGroupSortingOptionUseCaseFactory(UseCaseModule module,
            Provider2 talsaNiaProvider,
            Provider2 groupSortingRepositoryProvider) {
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

    /**
     * Same as calling the constructor. No caching is added.
     */
    public static LoadCurrentGroupSortingOptionUseCaseFactory create(UseCaseModule module,
            Provider2 talsaNiaProvider,
            Provider2 groupSortingRepositoryProvider) {
        return new LoadCurrentGroupSortingOptionUseCaseFactory(module, talsaNiaProvider, groupSortingRepositoryProvider);
    }

    public static SortingLoader proxyLoadCurrentGroupSortingOption(UseCaseModule instance,
            TalsaNiaRepository talsaNia, GroupRepository groupSortingRepository) {
        return dagger.internal.g_2.e(instance.provideLoadCurrentGroupSortingOptionUseCase(talsaNia, groupSortingRepository));
    }
}
