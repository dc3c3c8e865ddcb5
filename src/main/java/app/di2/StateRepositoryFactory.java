package app.di2;

import com.rensabex.data.db.DatabaseContainer;
import app.repository.ProjectSyncRepository;
import li.Provider2;

/**
 * Supplies the ProjectSyncRepository that the state-related use cases take, built by
 * DatabaseModule.provideLightDao.
 */
public final class StateRepositoryFactory implements dagger.internal.d_2 {
    private final DatabaseModule module;

    private final Provider2 databaseContainerProvider;

    public StateRepositoryFactory(DatabaseModule module,
            Provider2 databaseContainerProvider) {
        this.module = module;
        this.databaseContainerProvider = databaseContainerProvider;
    }

    @Override
    public ProjectSyncRepository get() {
        // The database container is fetched from its provider and cast on every get().
        return proxyProvideStateRepository(module, (DatabaseContainer) databaseContainerProvider.get());
    }

    public static StateRepositoryFactory create(DatabaseModule module,
            Provider2 databaseContainerProvider) {
        return new StateRepositoryFactory(module, databaseContainerProvider);
    }

    public static ProjectSyncRepository proxyProvideStateRepository(DatabaseModule instance,
            DatabaseContainer databaseContainer) {
        return dagger.internal.g_2.e(instance.provideLightDao(databaseContainer));
    }
}
