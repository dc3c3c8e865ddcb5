/*
 * Yields a GroupSortingMapper by handing a TalsaNiaRepository and a GroupRepository, read from two
 * providers, to UseCaseModule.provideUpdateCurrentGroupSortingOptionUseCase. It takes the same two
 * inputs as ProvideDeleteGroupSortingUseCaseFactory but calls a different module method and
 * returns a different type. Every get() repeats the lookups and the module call.
 */
package app.di2;

import app.repository.GroupRepository;
import app.repository2.TalsaNiaRepository;
import app.sorting.GroupSortingMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideUpdateCurrentGroupSortingOptionUseCaseFactory implements Factory<GroupSortingMapper> {
    private final UseCaseModule module;

    private final Provider provider;

    private final Provider provider2;

    /**
     * provider must supply TalsaNiaRepository and provider2 GroupRepository. The two are
     * untyped, so a swap only surfaces as ClassCastException in get().
     */
    public ProvideUpdateCurrentGroupSortingOptionUseCaseFactory(UseCaseModule module, Provider provider,
                           Provider provider2) {
        this.module = module;
        this.provider = provider;
        this.provider2 = provider2;
    }

    @Override
    public GroupSortingMapper get() {
        // Both casts run on each call, so a wrongly bound provider fails only when the mapper is
        // first requested, not at construction.
        return proxyProvideUpdateCurrentGroupSortingOptionUseCase(module, (TalsaNiaRepository) provider.get(),
            (GroupRepository) provider2.get());
    }

    /**
     * Static alias for the constructor, with the same argument order.
     */
    public static ProvideUpdateCurrentGroupSortingOptionUseCaseFactory create(UseCaseModule module,
                                         Provider provider,
                                         Provider provider2) {
        return new ProvideUpdateCurrentGroupSortingOptionUseCaseFactory(module, provider, provider2);
    }

    public static GroupSortingMapper proxyProvideUpdateCurrentGroupSortingOptionUseCase(UseCaseModule instance,
                                                   TalsaNiaRepository talsaNiaRepository,
                                                   GroupRepository groupRepository) {
        GroupSortingMapper result = instance.provideUpdateCurrentGroupSortingOptionUseCase(talsaNiaRepository, groupRepository);
        // Rejects a null module result with NullPointerException.
        return Preconditions.checkNotNullFromProvides(result);
    }
}
