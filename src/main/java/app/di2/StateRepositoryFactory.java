/*
 * get() pulls a DatabaseContainer from its provider, casts it, and passes it with the
 * DatabaseModule to the static proxy. The proxy's null check turns a null repository into
 * NullPointerException. The factory keeps no instance of its own, so every get() calls the module
 * again.
 */
package app.di2;

import com.rensabex.data.db.DatabaseContainer;
import app.repository.ProjectSyncRepository;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ProjectSyncRepository that the state-related use cases take, built by
 * DatabaseModule.provideStateRepository.
 */
public final class StateRepositoryFactory implements Factory {
    private final DatabaseModule module;

    private final Provider databaseContainerProvider;

    public StateRepositoryFactory(DatabaseModule module,
            Provider databaseContainerProvider) {
        this.module = module;
        this.databaseContainerProvider = databaseContainerProvider;
    }

    @Override
    public ProjectSyncRepository get() {
        // The DatabaseContainer is fetched on every call, and a provider bound to another type
        // throws ClassCastException here.
        return proxyProvideStateRepository(module, (DatabaseContainer) databaseContainerProvider.get());
    }

    public static StateRepositoryFactory create(DatabaseModule module,
            Provider databaseContainerProvider) {
        return new StateRepositoryFactory(module, databaseContainerProvider);
    }

    public static ProjectSyncRepository proxyProvideStateRepository(DatabaseModule instance,
            DatabaseContainer databaseContainer) {
        return Preconditions.checkNotNullFromProvides(instance.provideStateRepository(databaseContainer));
    }
}
