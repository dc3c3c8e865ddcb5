/*
 * Opens a DatabaseContainer on the application's context and hands out the repositories it holds,
 * each provider taking the container as its only input. Every call to provideDatabaseContainer
 * builds a new container, so repositories read after separate calls come from separate containers.
 */
package app.di2;

import android.content.Context;

import app.repository.FeatureRepository;
import app.repository.GroupRepository;
import app.repository.PerAppFeatureRepository;
import app.repository.ProjectRepository;
import app.repository.ProjectSyncRepository;
import com.rensabex.data.db.DatabaseContainer;
import com.rensabex.talsania.app.TalsaNiaApp;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each provider is named after the DatabaseContainer repository it hands out, which the return
 * type names differently: provideAccountFeatureFlagRepository returns a FeatureRepository.
 */
public final class DatabaseModule {
    public DatabaseContainer provideDatabaseContainer(TalsaNiaApp application) {
        Intrinsics.checkNotNullParameter(application, "application");
        Context applicationContext = application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // A null from getApplicationContext() is rejected before the container is built.
        return new DatabaseContainer(applicationContext);
    }

    /**
     * Adds nothing to getPopupsRepository() but the null check on the container.
     */
    public ProjectRepository providePopupsRepository(DatabaseContainer container) {
        Intrinsics.checkNotNullParameter(container, "container");
        return container.getPopupsRepository();
    }

    public FeatureRepository provideAccountFeatureFlagRepository(DatabaseContainer container) {
        Intrinsics.checkNotNullParameter(container, "container");
        return container.getAccountFeatureFlagRepository();
    }

    /**
     * When tracing, search by return type: provideStateRepository yields a ProjectSyncRepository
     * and provideGroupSortingRepository a GroupRepository.
     */
    public ProjectSyncRepository provideStateRepository(DatabaseContainer container) {
        Intrinsics.checkNotNullParameter(container, "container");
        return container.getStateRepository();
    }

    public GroupRepository provideGroupSortingRepository(DatabaseContainer container) {
        Intrinsics.checkNotNullParameter(container, "container");
        return container.getGroupSortingRepository();
    }

    /**
     * PerAppFeatureRepository here is a different type from the FeatureRepository that
     * provideAccountFeatureFlagRepository returns.
     */
    public PerAppFeatureRepository provideAppFeatureFlagRepository(DatabaseContainer container) {
        Intrinsics.checkNotNullParameter(container, "container");
        return container.getAppFeatureFlagRepository();
    }
}
