/*
 * Supplies a SuspendMapper for Dagger, the type ComposedServiceFactory takes. It has no
 * dependencies: get() only asks the module's provideCustomerSupportItemMapper.
 */
package app.di2;

import app.customersupport.mapping.SuspendMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomerSupportItemMapperFactory implements Factory<SuspendMapper> {
  private final UseCaseModule module;

  public CustomerSupportItemMapperFactory(UseCaseModule module) {
    this.module = module;
  }

  @Override
  public SuspendMapper get() {
    return provideSuspendMapper(module);
  }

  public static CustomerSupportItemMapperFactory create(UseCaseModule module) {
    return new CustomerSupportItemMapperFactory(module);
  }

  public static SuspendMapper provideSuspendMapper(UseCaseModule module) {
    // A null mapper throws NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(module.provideCustomerSupportItemMapper());
  }
}
