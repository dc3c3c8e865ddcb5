/*
 * Supplies a DashboardFactory for Dagger. The module's provideProjectSyncDataUseCase builds it
 * from the per-account feature source alone, looked up fresh on each get().
 */
package app.di2;

import app.features.PerAccountFeatureSource;
import app.ui.dashboard.DashboardFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FeatureFlagsBoundFactory implements Factory<DashboardFactory> {
  private final UseCaseModule module;

  private final Provider<PerAccountFeatureSource> featureFlagsProvider;

  public FeatureFlagsBoundFactory(UseCaseModule module,
      Provider<PerAccountFeatureSource> featureFlagsProvider) {
    // Only stores references; the feature source is not touched until get().
    this.module = module;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public DashboardFactory get() {
    // A fresh lookup and a module call happen on every get().
    return provideDashboardFactory(module, featureFlagsProvider.get());
  }

  public static FeatureFlagsBoundFactory create(UseCaseModule module,
      Provider<PerAccountFeatureSource> featureFlagsProvider) {
    return new FeatureFlagsBoundFactory(module, featureFlagsProvider);
  }

  public static DashboardFactory provideDashboardFactory(UseCaseModule module,
      PerAccountFeatureSource featureFlags) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideProjectSyncDataUseCase(featureFlags));
  }
}
