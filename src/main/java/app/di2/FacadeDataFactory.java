/*
 * Supplies a TimedEnergyFetcher for Dagger. The module's provideCheckNewEnergyReportUseCase builds
 * it from the repository facade that the provider supplies.
 */
package app.di2;

import app.repository2.TalsaNiaRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import repository.TimedEnergyFetcher;
import javax.inject.Provider;

public final class FacadeDataFactory implements Factory<TimedEnergyFetcher> {
  private final UseCaseModule module;

  /**
   * Provides the repository facade, the type TalsaNiaFacadeFactory yields.
   */
  private final Provider<TalsaNiaRepository> facadeProvider;

  public FacadeDataFactory(UseCaseModule module,
      Provider<TalsaNiaRepository> facadeProvider) {
    this.module = module;
    this.facadeProvider = facadeProvider;
  }

  @Override
  public TimedEnergyFetcher get() {
    // The facade is requested on every call, so whether it is fresh or shared depends on that
    // provider.
    return provideTimedEnergyFetcher(module, facadeProvider.get());
  }

  public static FacadeDataFactory create(UseCaseModule module,
      Provider<TalsaNiaRepository> facadeProvider) {
    return new FacadeDataFactory(module, facadeProvider);
  }

  public static TimedEnergyFetcher provideTimedEnergyFetcher(UseCaseModule module,
      TalsaNiaRepository facade) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideCheckNewEnergyReportUseCase(facade));
  }
}
