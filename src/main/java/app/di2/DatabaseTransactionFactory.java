/*
 * Wraps DatabaseModule.providePopupsRepository as a Dagger Factory of ProjectRepository, keeping
 * the module and a container provider and no other state.
 */
package app.di2;

import com.rensabex.data.db.DatabaseContainer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.repository.ProjectRepository;

/**
 * Supplies a ProjectRepository through DatabaseModule.providePopupsRepository. Each get() takes the
 * DatabaseContainer from its provider.
 */
public final class DatabaseTransactionFactory implements Factory<ProjectRepository> {
  private final DatabaseModule module;

  /**
   * Not called in the constructor; the container is first requested when get() runs.
   */
  private final Provider<DatabaseContainer> containerProvider;

  public DatabaseTransactionFactory(DatabaseModule module,
      Provider<DatabaseContainer> containerProvider) {
    this.module = module;
    this.containerProvider = containerProvider;
  }

  @Override
  public ProjectRepository get() {
    // No result is cached, so two calls may return different repositories, depending on the
    // module.
    return providePopupsRepository(module, containerProvider.get());
  }

  public static DatabaseTransactionFactory create(DatabaseModule module,
      Provider<DatabaseContainer> containerProvider) {
    return new DatabaseTransactionFactory(module, containerProvider);
  }

  public static ProjectRepository providePopupsRepository(DatabaseModule instance,
      DatabaseContainer container) {
    // A null from the module raises NullPointerException here rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.providePopupsRepository(container));
  }
}
