/*
 * Builds BuildVariantAccountFeatureFlagProvider instances for Dagger from two injected providers.
 * get() resolves the repository provider at once and wraps the account provider in a Dagger lazy
 * handle, so the account repository is only fetched when the built provider first asks for it.
 */
package factory;

import com.rensabex.talsania.app.featureflags.BuildVariantAccountFeatureFlagProvider;

import app.repository2.TalsaNiaRepository;
import dagger.Lazy;
import javax.inject.Provider;
import app.repository.FeatureRepository;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

public final class BuildVariantAccountFeatureFlagProviderFactory implements Factory {
  private final Provider<TalsaNiaRepository> accountProvider;

  private final Provider<FeatureRepository> appProvider;

  public BuildVariantAccountFeatureFlagProviderFactory(
      Provider<TalsaNiaRepository> accountProvider,
      Provider<FeatureRepository> appProvider) {
    this.accountProvider = accountProvider;
    this.appProvider = appProvider;
  }

  public static BuildVariantAccountFeatureFlagProviderFactory create(
      Provider<TalsaNiaRepository> accountProvider,
      Provider<FeatureRepository> appProvider) {
    return new BuildVariantAccountFeatureFlagProviderFactory(accountProvider, appProvider);
  }

  /**
   * Takes dependencies that are already resolved, so callers holding a Lazy and a
   * FeatureRepository can build the provider without going through a factory instance.
   */
  public static BuildVariantAccountFeatureFlagProvider newInstance(
      Lazy<TalsaNiaRepository> account, FeatureRepository app) {
    return new BuildVariantAccountFeatureFlagProvider(account, app);
  }

  @Override
  public BuildVariantAccountFeatureFlagProvider get() {
    // Only the account source is resolved through DoubleCheck.lazy; the repository comes straight from its
    // provider.
    return newInstance(DoubleCheck.lazy(accountProvider), appProvider.get());
  }
}
