/*
 * Creates the cloud upload and download workers by class name and passes them the repository and
 * sync notifier, which WorkManager's default reflective construction from Context and
 * WorkerParameters alone cannot supply.
 */
package app.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import app.repository2.TalsaNiaRepository;

import com.rensabex.talsania.components.notifications.CloudSyncNotifier;
import com.rensabex.talsania.ui.cloudsync.workmanager.CloudDownloadWorker;
import com.rensabex.talsania.ui.cloudsync.workmanager.CloudUploadWorker;

import kotlin.jvm.internal.Intrinsics;

public final class CloudWorkerFactory extends WorkerFactory {
    /**
     * Shared by every worker this factory creates; both are set once in the constructor.
     */
    private final TalsaNiaRepository sdk;
    private final CloudSyncNotifier notificationUtils;

    public CloudWorkerFactory(TalsaNiaRepository sdk, CloudSyncNotifier notificationUtils) {
        super();
        Intrinsics.checkNotNullParameter(sdk, "sdk");
        Intrinsics.checkNotNullParameter(notificationUtils, "notificationUtils");
        this.sdk = sdk;
        this.notificationUtils = notificationUtils;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(workerClassName, "workerClassName");
        Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");
        // Compares against the fully qualified names from getName(). For example, a
        // workerClassName equal to CloudUploadWorker's name yields a new CloudUploadWorker, while
        // any other class name returns null so that the delegating factory or WorkManager's
        // default can handle it.
        return Intrinsics.areEqual(workerClassName, CloudUploadWorker.class.getName()) ? new CloudUploadWorker(appContext, workerParameters, this.sdk, this.notificationUtils) : (Intrinsics.areEqual(workerClassName, CloudDownloadWorker.class.getName()) ? new CloudDownloadWorker(appContext, workerParameters, this.sdk, this.notificationUtils) : null);
    }
}
