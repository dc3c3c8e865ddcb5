/*
 * Supplies the customer support source for Dagger, built from a Context by the module's
 * provideCustomerSupportContactLoader. ComposedServiceFactory consumes this same type.
 */
package app.di2;

import android.content.Context;

import app.support2.CustomerSupportSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextProviderFactory implements Factory<CustomerSupportSource> {
  private final UseCaseModule module;

  private final Provider<Context> contextProvider;

  public ContextProviderFactory(UseCaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomerSupportSource get() {
    // Each call resolves the Context afresh and asks the module again; nothing is cached.
    return provideCustomerSupportSource(module, contextProvider.get());
  }

  public static ContextProviderFactory create(UseCaseModule module,
      Provider<Context> contextProvider) {
    return new ContextProviderFactory(module, contextProvider);
  }

  public static CustomerSupportSource provideCustomerSupportSource(UseCaseModule module,
      Context context) {
    // A null from the loader method fails with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideCustomerSupportContactLoader(context));
  }
}
