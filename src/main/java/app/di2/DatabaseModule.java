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
 * Method names do not match their return types. For example, provideProjectDao returns
 * FeatureRepository and provideLightDao returns ProjectSyncRepository.
 */
public final class DatabaseModule {
    /**
     * Builds a new DatabaseContainer on each call, from the application context rather than the
     * application.
     */
    public DatabaseContainer provideDatabaseContainer(TalsaNiaApp application) {
        Intrinsics.checkNotNullParameter(application, "application");
        Context applicationContext = application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        return new DatabaseContainer(applicationContext);
    }

    /**
     * Each repository provider only delegates to the container it is given. Repositories taken
     * from the same container share it.
     */
    public ProjectRepository provideDeviceDao(DatabaseContainer container) {
        Intrinsics.checkNotNullParameter(container, "container");
        return container.getPopupsRepository();
    }

    public FeatureRepository provideProjectDao(DatabaseContainer container) {
        Intrinsics.checkNotNullParameter(container, "container");
        return container.getAccountFeatureFlagRepository();
    }

    public ProjectSyncRepository provideLightDao(DatabaseContainer container) {
        Intrinsics.checkNotNullParameter(container, "container");
        return container.getStateRepository();
    }

    public GroupRepository provideCategoryDao(DatabaseContainer container) {
        Intrinsics.checkNotNullParameter(container, "container");
        return container.getGroupSortingRepository();
    }

    public PerAppFeatureRepository provideProductDao(DatabaseContainer container) {
        Intrinsics.checkNotNullParameter(container, "container");
        return container.getAppFeatureFlagRepository();
    }
}
