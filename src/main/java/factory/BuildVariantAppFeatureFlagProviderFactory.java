/*
 * Dagger factory that builds a BuildVariantAppFeatureFlagProvider by resolving the
 * PerAppFeatureRepository provider on each get() call, so every call yields a new provider object.
 */
package factory;

import com.rensabex.talsania.app.featureflags.BuildVariantAppFeatureFlagProvider;

import javax.inject.Provider;
import app.repository.PerAppFeatureRepository;

import dagger.internal.Factory;

public final class BuildVariantAppFeatureFlagProviderFactory implements Factory {
  private final Provider<PerAppFeatureRepository> provider;

  public BuildVariantAppFeatureFlagProviderFactory(Provider<PerAppFeatureRepository> provider) {
    this.provider = provider;
  }

  public static BuildVariantAppFeatureFlagProviderFactory create(
      Provider<PerAppFeatureRepository> provider) {
    return new BuildVariantAppFeatureFlagProviderFactory(provider);
  }

  /**
   * Usable on its own when the repository is already in hand, skipping the Provider lookup.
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
