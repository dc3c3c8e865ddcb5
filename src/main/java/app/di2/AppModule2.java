/*
 * Builds the cloud sync manager from a Context and the WorkManager configuration around the
 * delegating worker factory. Each method creates a new object on every call.
 */
package app.di2;

import android.content.Context;

import androidx.work.Configuration;
import app.worker.CloudWorkerDelegatingFactory;
import com.rensabex.talsania.ui.cloudsync.cloudsyncmanager.CloudSyncManager;
import com.rensabex.talsania.ui.cloudsync.cloudsyncmanager.CloudSyncManagerImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AppModule2 {

    public final CloudSyncManager createCloudSyncManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new CloudSyncManagerImpl(context, false);
    }

    public final Configuration createWorkConfiguration(CloudWorkerDelegatingFactory talsaNiaWorkerFactory) {
        Intrinsics.checkNotNullParameter(talsaNiaWorkerFactory, "talsaNiaWorkerFactory");
        // WorkManager creates its workers through the factory set here, so every worker passes
        // through the delegating factory.
        return new Configuration.Builder().setMinimumLoggingLevel(3).setWorkerFactory(talsaNiaWorkerFactory).build();
    }

}
