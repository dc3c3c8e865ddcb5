package app.di;

import app.featureflag.AccountFeatureFlagSource;
import app.provider.Provider2;

import app.configuration3.Factory;

public final class ViewModelProviderFactory implements Factory {
  private final Provider2 provider;
  
  public ViewModelProviderFactory(Provider2 provider) {
    this.provider = provider;
  }
  
  public static ViewModelProviderFactory create(Provider2 provider) {
    return new ViewModelProviderFactory(provider);
  }
  
  public static InjectedViewModelFactory newInstance(AccountFeatureFlagSource source) {
    return new InjectedViewModelFactory(source);
  }
  
  @Override
  public InjectedViewModelFactory get() {
    // Every call builds a new InjectedViewModelFactory, so get() never hands out a shared
    // instance.
    return newInstance(dagger.internal.c_2.b(this.provider));
  }
}
