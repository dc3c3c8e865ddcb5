/*
 * Supplies the OTA mapping source for Dagger. get() takes the current Context from its provider
 * and passes it to the module's provideOtaFilesMappingLoader.
 */
package app.di2;

import android.content.Context;

import app.support2.OtaMappingSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextHelperFactory implements Factory<OtaMappingSource> {
  private final UseCaseModule module;

  private final Provider<Context> contextProvider;

  public ContextHelperFactory(UseCaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OtaMappingSource get() {
    // The Context is read from the provider on every call, not captured at construction.
    return provideOtaMappingSource(module, contextProvider.get());
  }

  public static ContextHelperFactory create(UseCaseModule module,
      Provider<Context> contextProvider) {
    return new ContextHelperFactory(module, contextProvider);
  }

  public static OtaMappingSource provideOtaMappingSource(UseCaseModule module, Context context) {
    // A null loader from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideOtaFilesMappingLoader(context));
  }
}
