/*
 * Supplies a ReportRangeService by passing the TalsaNiaRepository from its provider to
 * UseCaseModule.provideZgpRemovalUseCase. Each get() queries the provider and the module again, so
 * any sharing depends entirely on them.
 */
package app.di2;

import app.repository2.TalsaNiaRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import repository.ReportRangeService;
import javax.inject.Provider;

public final class ProvideZgpRemovalUseCaseFactory implements Factory<ReportRangeService> {
    private final UseCaseModule module;

    /**
     * Untyped. get() casts its value to TalsaNiaRepository, and any other bound type throws
     * ClassCastException.
     */
    private final Provider provider;

    public ProvideZgpRemovalUseCaseFactory(UseCaseModule module,
                           Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public ReportRangeService get() {
        // The provider is read only when a service is requested; the constructor does not touch
        // it.
        return proxyProvideZgpRemovalUseCase(module, (TalsaNiaRepository) provider.get());
    }

    /**
     * Static constructor alias.
     */
    public static ProvideZgpRemovalUseCaseFactory create(UseCaseModule module, Provider provider) {
        return new ProvideZgpRemovalUseCaseFactory(module, provider);
    }

    public static ReportRangeService proxyProvideZgpRemovalUseCase(UseCaseModule instance,
                                                   TalsaNiaRepository talsaNiaRepository) {
        ReportRangeService result = instance.provideZgpRemovalUseCase(talsaNiaRepository);
        // Throws NullPointerException if the module returned null.
        return Preconditions.checkNotNullFromProvides(result);
    }
}
