/*
 * Dagger factory that produces a FeatureRepository from a DatabaseContainer. get() resolves the
 * container from its provider each time and passes it, with the stored DatabaseModule, to the
 * static provide method.
 */
package app.di2;

import com.rensabex.data.db.DatabaseContainer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.repository.FeatureRepository;

public final class DatabaseFactory implements Factory<FeatureRepository> {
  private final DatabaseModule module;

  private final Provider<DatabaseContainer> containerProvider;

  public DatabaseFactory(DatabaseModule module,
      Provider<DatabaseContainer> containerProvider) {
    this.module = module;
    this.containerProvider = containerProvider;
  }

  @Override
  public FeatureRepository get() {
    // Nothing is cached here, so any reuse depends on the container provider and the module.
    return provideAccountFeatureFlagRepository(module, containerProvider.get());
  }

  public static DatabaseFactory create(DatabaseModule module,
      Provider<DatabaseContainer> containerProvider) {
    return new DatabaseFactory(module, containerProvider);
  }

  /**
   * Delegates to DatabaseModule.provideAccountFeatureFlagRepository, so it can be used without a factory instance.
   */
  public static FeatureRepository provideAccountFeatureFlagRepository(DatabaseModule instance,
      DatabaseContainer container) {
    // A null repository from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountFeatureFlagRepository(container));
  }
}
