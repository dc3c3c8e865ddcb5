package app.di2;

import app.convert.Converter;
import app.support.SupportContactsFetcher;
import li.Provider2;

/**
 * Supplies a SupportContactsFetcher built over the Converter binding.
 */
public final class CustomerSupportContactsBridgeFactory implements dagger.internal.d_2 {
    private final UseCaseModule module;

    private final Provider2 converterProvider;

    public CustomerSupportContactsBridgeFactory(UseCaseModule module,
            Provider2 converterProvider) {
        this.module = module;
        this.converterProvider = converterProvider;
    }

    @Override
    public SupportContactsFetcher get() {
        return proxyProvideCustomerSupportContactsBridge(module, (Converter) converterProvider.get());
    }

    /**
     * Calls the single-argument overload of provideCustomerSupportContactsBridge, not the
     * two-argument one.
     */
    public static SupportContactsFetcher proxyProvideCustomerSupportContactsBridge(
            UseCaseModule instance, Converter converter) {
        return dagger.internal.g_2.e(instance.provideCustomerSupportContactsBridge(converter));
    }

    public static CustomerSupportContactsBridgeFactory create(UseCaseModule module,
            Provider2 converterProvider) {
        return new CustomerSupportContactsBridgeFactory(module, converterProvider);
    }
}
