/*
 * Dagger factory for a DatabaseContainer. Each get() takes the application from its provider and
 * passes it, with the DatabaseModule, to the static provideDatabaseContainer, which delegates to
 * the module.
 */
package app.di2;

import com.rensabex.data.db.DatabaseContainer;
import com.rensabex.talsania.app.TalsaNiaApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseContainerFactory implements Factory<DatabaseContainer> {
  private final DatabaseModule module;

  private final Provider<TalsaNiaApp> applicationProvider;

  public DatabaseContainerFactory(DatabaseModule module,
      Provider<TalsaNiaApp> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DatabaseContainer get() {
    // Nothing here caches, so whether each call yields a new container depends on the module.
    return provideDatabaseContainer(module, applicationProvider.get());
  }

  public static DatabaseContainerFactory create(DatabaseModule module,
      Provider<TalsaNiaApp> applicationProvider) {
    return new DatabaseContainerFactory(module, applicationProvider);
  }

  /**
   * Usable without a factory instance; a null module result throws NullPointerException.
   */
  public static DatabaseContainer provideDatabaseContainer(DatabaseModule instance,
      TalsaNiaApp application) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseContainer(application));
  }
}
