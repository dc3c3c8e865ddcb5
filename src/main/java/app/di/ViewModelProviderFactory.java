/*
 * Supplies InjectedViewModelFactory instances, each wrapping the held provider in a Dagger Lazy so
 * that the underlying source is resolved only on first use.
 */
package app.di;

import dagger.Lazy;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

public final class ViewModelProviderFactory implements Factory {
  private final Provider provider;
  
  public ViewModelProviderFactory(Provider provider) {
    this.provider = provider;
  }
  
  public static ViewModelProviderFactory create(Provider provider) {
    return new ViewModelProviderFactory(provider);
  }
  
  public static InjectedViewModelFactory newInstance(Lazy source) {
    return new InjectedViewModelFactory(source);
  }
  
  @Override
  public InjectedViewModelFactory get() {
    // DoubleCheck.lazy caches the first value it obtains, but each get call wraps the provider
    // anew.
    return newInstance(DoubleCheck.lazy(this.provider));
  }
}
