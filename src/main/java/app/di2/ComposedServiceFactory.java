/*
 * Supplies a Converter for Dagger. get() passes a customer support source and a suspend mapper to
 * the module's provideCustomerSupportContactsBridge and fails if the result is null.
 */
package app.di2;

import app.convert.Converter;
import app.customersupport.mapping.SuspendMapper;
import app.support2.CustomerSupportSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ComposedServiceFactory implements Factory<Converter> {
  private final UseCaseModule module;

  private final Provider<CustomerSupportSource> contextProvider;

  private final Provider<SuspendMapper> settingsProvider;

  /**
   * Only stores the providers; neither dependency is created until get() runs.
   */
  public ComposedServiceFactory(UseCaseModule module,
      Provider<CustomerSupportSource> contextProvider,
      Provider<SuspendMapper> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Converter get() {
    // The source is fetched before the mapper, following Java's left-to-right argument evaluation.
    return provideConverter(module, contextProvider.get(), settingsProvider.get());
  }

  public static ComposedServiceFactory create(UseCaseModule module,
      Provider<CustomerSupportSource> contextProvider,
      Provider<SuspendMapper> settingsProvider) {
    return new ComposedServiceFactory(module, contextProvider, settingsProvider);
  }

  public static Converter provideConverter(UseCaseModule module, CustomerSupportSource source,
      SuspendMapper mapper) {
    // Throws NullPointerException if the bridge method returns null.
    return Preconditions.checkNotNullFromProvides(module.provideCustomerSupportContactsBridge(source, mapper));
  }
}
