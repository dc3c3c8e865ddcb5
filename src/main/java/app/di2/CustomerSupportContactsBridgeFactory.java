/*
 * Supplies a SupportContactsFetcher on each get() by taking a Converter from its provider and
 * passing it to the one-argument UseCaseModule.provideCustomerSupportContactsBridge overload. The
 * static proxy holds the module call, so code that already has a Converter can use it without the
 * provider.
 */
package app.di2;

import app.convert.Converter;
import app.support.SupportContactsFetcher;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomerSupportContactsBridgeFactory implements Factory {
    private final UseCaseModule module;

    private final Provider converterProvider;

    public CustomerSupportContactsBridgeFactory(UseCaseModule module,
            Provider converterProvider) {
        this.module = module;
        this.converterProvider = converterProvider;
    }

    @Override
    public SupportContactsFetcher get() {
        // The raw Provider is cast to Converter, so a provider bound to another type fails here
        // with ClassCastException.
        return proxyProvideCustomerSupportContactsBridge(module, (Converter) converterProvider.get());
    }

    public static SupportContactsFetcher proxyProvideCustomerSupportContactsBridge(
            UseCaseModule instance, Converter converter) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // get() never hands out null.
        return Preconditions.checkNotNullFromProvides(instance.provideCustomerSupportContactsBridge(converter));
    }

    public static CustomerSupportContactsBridgeFactory create(UseCaseModule module,
            Provider converterProvider) {
        return new CustomerSupportContactsBridgeFactory(module, converterProvider);
    }
}
