package app.di2;

import android.content.Context;

import app.repository.DeviceRepository;
import app.repository.FeatureRepository;
import app.repository.GroupRepository;
import app.repository.PerAppFeatureRepository;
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
    public DeviceRepository provideDeviceDao(DatabaseContainer container) {
        Intrinsics.checkNotNullParameter(container, "container");
        return container.deviceRepository();
    }

    public FeatureRepository provideProjectDao(DatabaseContainer container) {
        Intrinsics.checkNotNullParameter(container, "container");
        return container.featureRepository();
    }

    public ProjectSyncRepository provideLightDao(DatabaseContainer container) {
        Intrinsics.checkNotNullParameter(container, "container");
        return container.projectSyncRepository();
    }

    public GroupRepository provideCategoryDao(DatabaseContainer container) {
        Intrinsics.checkNotNullParameter(container, "container");
        return container.groupRepository();
    }

    public PerAppFeatureRepository provideProductDao(DatabaseContainer container) {
        Intrinsics.checkNotNullParameter(container, "container");
        return container.perAppFeatureRepository();
    }
}
