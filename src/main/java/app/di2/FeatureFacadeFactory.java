/*
 * Resolves the repository facade and the per-account feature source on each get() and hands both
 * to the module. The module's result must not be null.
 */
package app.di2;

import app.account2.ConsentStore;
import app.features.PerAccountFeatureSource;
import app.repository2.TalsaNiaRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the ConsentStore that provideCheckAccountDeletionPreconditionsUseCase builds from the
 * TalsaNia repository and the per-account feature source.
 */
public final class FeatureFacadeFactory implements Factory<ConsentStore> {
  private final UseCaseModule module;

  private final Provider<TalsaNiaRepository> facadeProvider;

  /**
   * The same per-account feature source type also feeds ComplexFacadeFactory and
   * FeatureFlagsBoundFactory.
   */
  private final Provider<PerAccountFeatureSource> featureFlagsProvider;

  public FeatureFacadeFactory(UseCaseModule module,
      Provider<TalsaNiaRepository> facadeProvider,
      Provider<PerAccountFeatureSource> featureFlagsProvider) {
    this.module = module;
    this.facadeProvider = facadeProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public ConsentStore get() {
    // The facade is fetched before the feature source, and the module is asked again on every
    // call.
    return provideConsentStore(module, facadeProvider.get(), featureFlagsProvider.get());
  }

  public static FeatureFacadeFactory create(UseCaseModule module,
      Provider<TalsaNiaRepository> facadeProvider,
      Provider<PerAccountFeatureSource> featureFlagsProvider) {
    // Static equivalent of the constructor; it adds no checks.
    return new FeatureFacadeFactory(module, facadeProvider, featureFlagsProvider);
  }

  public static ConsentStore provideConsentStore(UseCaseModule module, TalsaNiaRepository facade,
      PerAccountFeatureSource featureFlags) {
    // A null ConsentStore from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideCheckAccountDeletionPreconditionsUseCase(facade, featureFlags));
  }
}
