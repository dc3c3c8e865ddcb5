/*
 * Dagger factory yielding a Converter from UseCaseModule.provideGetUserConfigurationUseCase, fed
 * with an AccountLoader that get() resolves from its provider on each call.
 */
package app.di2;

import callback.Converter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import repository.AccountLoader;

public final class RepositoryFactory implements Factory<Converter> {
  private final UseCaseModule module;

  private final Provider<AccountLoader> requestProvider;

  public RepositoryFactory(UseCaseModule module,
      Provider<AccountLoader> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  @Override
  public Converter get() {
    return provideRepository(module, requestProvider.get());
  }

  public static RepositoryFactory create(UseCaseModule module,
      Provider<AccountLoader> requestProvider) {
    return new RepositoryFactory(module, requestProvider);
  }

  public static Converter provideRepository(UseCaseModule instance,
      AccountLoader repositoryValue) {
    // Usable without a factory instance; throws NullPointerException if the module returns null,
    // so no null Converter reaches dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideGetUserConfigurationUseCase(repositoryValue));
  }
}
