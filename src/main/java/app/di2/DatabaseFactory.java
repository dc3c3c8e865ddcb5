package app.di2;

import com.rensabex.data.db.DatabaseContainer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.repository.FeatureRepository;

/**
 * Builds a FeatureRepository from the DatabaseContainer. Each get() fetches the container from its
 * provider before calling the module.
 */
public final class DatabaseFactory implements Factory<FeatureRepository> {
  private final DatabaseModule module;

  private final Provider<DatabaseContainer> applicationProvider;

  public DatabaseFactory(DatabaseModule module,
      Provider<DatabaseContainer> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FeatureRepository get() {
    return provideDatabase(module, applicationProvider.get());
  }

  public static DatabaseFactory create(DatabaseModule module,
      Provider<DatabaseContainer> applicationProvider) {
    return new DatabaseFactory(module, applicationProvider);
  }

  /**
   * Delegates to DatabaseModule.provideProjectDao, so it can be used without a factory instance.
   */
  public static FeatureRepository provideDatabase(DatabaseModule instance,
      DatabaseContainer application) {
    return Preconditions.checkNotNullFromProvides(instance.provideProjectDao(application));
  }
}
