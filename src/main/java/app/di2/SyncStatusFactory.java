/*
 * Adapts DatabaseModule's app feature flag method to Dagger's Factory for PerAppFeatureRepository,
 * holding only the module and a container provider and caching nothing.
 */
package app.di2;

import com.rensabex.data.db.DatabaseContainer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.repository.PerAppFeatureRepository;

/**
 * Gives a PerAppFeatureRepository via DatabaseModule.provideAppFeatureFlagRepository, resolving the
 * DatabaseContainer from its provider on every get().
 */
public final class SyncStatusFactory implements Factory<PerAppFeatureRepository> {
  private final DatabaseModule module;

  /**
   * Only read in get(), so building the factory requests no container.
   */
  private final Provider<DatabaseContainer> containerProvider;

  public SyncStatusFactory(DatabaseModule module,
      Provider<DatabaseContainer> containerProvider) {
    this.module = module;
    this.containerProvider = containerProvider;
  }

  @Override
  public PerAppFeatureRepository get() {
    // Nothing is stored between calls, so any reuse of the repository depends on the provider and
    // the module.
    return provideAppFeatureFlagRepository(module, containerProvider.get());
  }

  public static SyncStatusFactory create(DatabaseModule module,
      Provider<DatabaseContainer> containerProvider) {
    return new SyncStatusFactory(module, containerProvider);
  }

  public static PerAppFeatureRepository provideAppFeatureFlagRepository(DatabaseModule instance,
      DatabaseContainer container) {
    // Throws NullPointerException if the module returns null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppFeatureFlagRepository(container));
  }
}
