package factory;

import com.rensabex.talsania.app.featureflags.BuildVariantAppFeatureFlagProvider;

import app.inject.Provider2;
import app.repository.PerAppFeatureRepository;

import dagger.internal.Factory;

/**
 * Builds a new BuildVariantAppFeatureFlagProvider on every get() call.
 */
public final class BuildVariantAppFeatureFlagProviderFactory implements Factory {
  private final Provider2<PerAppFeatureRepository> provider;

  public BuildVariantAppFeatureFlagProviderFactory(Provider2<PerAppFeatureRepository> provider) {
    this.provider = provider;
  }

  public static BuildVariantAppFeatureFlagProviderFactory create(
      Provider2<PerAppFeatureRepository> provider) {
    return new BuildVariantAppFeatureFlagProviderFactory(provider);
  }

  /**
   * Takes the resolved repository, so no provider is needed.
   */
  public static BuildVariantAppFeatureFlagProvider newInstance(
      PerAppFeatureRepository repository) {
    return new BuildVariantAppFeatureFlagProvider(repository);
  }

  @Override
  public BuildVariantAppFeatureFlagProvider get() {
    return newInstance(provider.get());
  }
}
