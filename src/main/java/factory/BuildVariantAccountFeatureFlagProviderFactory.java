package factory;

import com.rensabex.talsania.app.featureflags.BuildVariantAccountFeatureFlagProvider;

import app.account.AccountFeatureFlagSource;
import app.inject.Provider2;
import app.repository.FeatureRepository;

import dagger.internal.Factory;
import dagger.internal.c_2;

/**
 * Builds a new BuildVariantAccountFeatureFlagProvider on every get() from the two injected
 * providers.
 */
public final class BuildVariantAccountFeatureFlagProviderFactory implements Factory {
  private final Provider2<AccountFeatureFlagSource> accountProvider;

  private final Provider2<FeatureRepository> appProvider;

  public BuildVariantAccountFeatureFlagProviderFactory(
      Provider2<AccountFeatureFlagSource> accountProvider,
      Provider2<FeatureRepository> appProvider) {
    this.accountProvider = accountProvider;
    this.appProvider = appProvider;
  }

  public static BuildVariantAccountFeatureFlagProviderFactory create(
      Provider2<AccountFeatureFlagSource> accountProvider,
      Provider2<FeatureRepository> appProvider) {
    return new BuildVariantAccountFeatureFlagProviderFactory(accountProvider, appProvider);
  }

  /**
   * Takes resolved values, so it can be called without going through the providers.
   */
  public static BuildVariantAccountFeatureFlagProvider newInstance(
      AccountFeatureFlagSource account, FeatureRepository app) {
    return new BuildVariantAccountFeatureFlagProvider(account, app);
  }

  @Override
  public BuildVariantAccountFeatureFlagProvider get() {
    // Only the account source is resolved through c_2.b; the repository comes straight from its
    // provider.
    return newInstance(c_2.b(accountProvider), appProvider.get());
  }
}
