/*
 * Supplies an EnergyReportFetcher for Dagger. The module's
 * provideCalculateEnergyReportStatusUseCase builds it from the repository facade that the provider
 * supplies.
 */
package app.di2;

import app.repository2.TalsaNiaRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import repository.EnergyReportFetcher;
import javax.inject.Provider;

public final class FacadeRepositoryFactory implements Factory<EnergyReportFetcher> {
  private final UseCaseModule module;

  private final Provider<TalsaNiaRepository> facadeProvider;

  /**
   * Only records its arguments; the facade is not requested here.
   */
  public FacadeRepositoryFactory(UseCaseModule module,
      Provider<TalsaNiaRepository> facadeProvider) {
    this.module = module;
    this.facadeProvider = facadeProvider;
  }

  @Override
  public EnergyReportFetcher get() {
    // Fetches the facade and then calls the module on every get(); nothing is stored.
    return provideEnergyReportFetcher(module, facadeProvider.get());
  }

  public static FacadeRepositoryFactory create(UseCaseModule module,
      Provider<TalsaNiaRepository> facadeProvider) {
    return new FacadeRepositoryFactory(module, facadeProvider);
  }

  public static EnergyReportFetcher provideEnergyReportFetcher(UseCaseModule module,
      TalsaNiaRepository facade) {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideCalculateEnergyReportStatusUseCase(facade));
  }
}
