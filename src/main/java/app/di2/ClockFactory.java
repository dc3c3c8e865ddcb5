/*
 * Adapts an AppModule provider method to Dagger's Factory interface, holding the module and a
 * Context provider and creating nothing itself.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.connectivity.NetworkStatusProvider;

/**
 * Yields a NetworkStatusProvider from AppModule.provideNetworkStatusProvider, using a Context resolved from its
 * provider on each get().
 */
public final class ClockFactory implements Factory<NetworkStatusProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ClockFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkStatusProvider get() {
    // Nothing is cached, so whether each call yields a new NetworkStatusProvider depends on the
    // module and the Context provider.
    return provideNetworkStatusProvider(module, contextProvider.get());
  }

  public static ClockFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ClockFactory(module, contextProvider);
  }

  public static NetworkStatusProvider provideNetworkStatusProvider(AppModule instance, Context context) {
    // Throws NullPointerException if the module returns null, so null never reaches dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkStatusProvider(context));
  }
}
