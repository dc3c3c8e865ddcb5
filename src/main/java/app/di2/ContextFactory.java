/*
 * Dagger factory that turns the application into a Context through
 * AppModule.provideApplicationContext, with no caching. Each get() resolves the application from
 * its provider and delegates to the static provideContext.
 */
package app.di2;

import android.content.Context;

import com.rensabex.talsania.app.TalsaNiaApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<TalsaNiaApp> applicationProvider;

  public ContextFactory(AppModule module, Provider<TalsaNiaApp> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, applicationProvider.get());
  }

  public static ContextFactory create(AppModule module,
      Provider<TalsaNiaApp> applicationProvider) {
    return new ContextFactory(module, applicationProvider);
  }

  public static Context provideContext(AppModule instance, TalsaNiaApp application) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationContext(application));
  }
}
