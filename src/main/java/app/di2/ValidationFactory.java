/*
 * Dagger factory for a LightFetcher. get() resolves a TalsaNiaRepository and then an
 * EnergyReportFetcher from their providers and passes both, with the UseCaseModule, to the static
 * provideValidation, which calls provideIsEnergyReportOutdatedUseCase.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.repository2.TalsaNiaRepository;
import javax.inject.Provider;
import repository.EnergyReportFetcher;
import repository.LightFetcher;

public final class ValidationFactory implements Factory<LightFetcher> {
  private final UseCaseModule module;

  private final Provider<TalsaNiaRepository> clockProvider;

  private final Provider<EnergyReportFetcher> ruleProvider;

  public ValidationFactory(UseCaseModule module,
      Provider<TalsaNiaRepository> clockProvider,
      Provider<EnergyReportFetcher> ruleProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
    this.ruleProvider = ruleProvider;
  }

  @Override
  public LightFetcher get() {
    // Both providers are asked on every call, with no caching, so each call hands the module
    // whatever they return at that moment.
    return provideValidation(module, clockProvider.get(), ruleProvider.get());
  }

  public static ValidationFactory create(UseCaseModule module,
      Provider<TalsaNiaRepository> clockProvider,
      Provider<EnergyReportFetcher> ruleProvider) {
    return new ValidationFactory(module, clockProvider, ruleProvider);
  }

  /**
   * The TalsaNiaRepository goes first and the EnergyReportFetcher second, matching the module
   * method's parameter order.
   */
  public static LightFetcher provideValidation(UseCaseModule instance,
      TalsaNiaRepository repositoryValue, EnergyReportFetcher energyReportRepository) {
    // A null LightFetcher from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideIsEnergyReportOutdatedUseCase(repositoryValue, energyReportRepository));
  }
}
