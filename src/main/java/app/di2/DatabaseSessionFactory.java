/*
 * Adapts DatabaseModule's group repository method to Dagger's Factory, storing only the module and
 * a container provider.
 */
package app.di2;

import com.rensabex.data.db.DatabaseContainer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.repository.GroupRepository;

/**
 * Supplies a GroupRepository through DatabaseModule.provideGroupSortingRepository. Each get() takes the
 * DatabaseContainer from its provider.
 */
public final class DatabaseSessionFactory implements Factory<GroupRepository> {
  private final DatabaseModule module;

  /**
   * Resolved lazily inside get(), so the container is not requested when the factory is built.
   */
  private final Provider<DatabaseContainer> containerProvider;

  public DatabaseSessionFactory(DatabaseModule module,
      Provider<DatabaseContainer> containerProvider) {
    this.module = module;
    this.containerProvider = containerProvider;
  }

  @Override
  public GroupRepository get() {
    // Each call asks the provider again, so reuse of the container depends on that provider.
    return provideGroupSortingRepository(module, containerProvider.get());
  }

  public static DatabaseSessionFactory create(DatabaseModule module,
      Provider<DatabaseContainer> containerProvider) {
    return new DatabaseSessionFactory(module, containerProvider);
  }

  /**
   * Callable without a factory instance; throws NullPointerException if the module returns null.
   */
  public static GroupRepository provideGroupSortingRepository(DatabaseModule instance,
      DatabaseContainer container) {
    return Preconditions.checkNotNullFromProvides(instance.provideGroupSortingRepository(container));
  }
}
