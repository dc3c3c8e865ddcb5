/*
 * Dagger factory with no dependencies and no caching: each get() returns
 * UseCaseModule.provideGroupSortingFactory() as a LocaleProvider.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.locale.LocaleProvider;

public final class ServiceFactory implements Factory<LocaleProvider> {
  private final UseCaseModule module;

  public ServiceFactory(UseCaseModule module) {
    this.module = module;
  }

  @Override
  public LocaleProvider get() {
    return provideService(module);
  }

  public static ServiceFactory create(UseCaseModule module) {
    return new ServiceFactory(module);
  }

  public static LocaleProvider provideService(UseCaseModule instance) {
    // A null result from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGroupSortingFactory());
  }
}
