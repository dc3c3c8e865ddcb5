/*
 * Registers a CloudWorkerFactory with WorkManager's delegating factory, so that cloud sync workers
 * are built with the repository and notifier passed in.
 */
package app.worker;

import androidx.work.DelegatingWorkerFactory;

import app.repository2.TalsaNiaRepository;

import com.rensabex.talsania.components.notifications.CloudSyncNotifier;

import kotlin.jvm.internal.Intrinsics;

/** Custom Cloudfactory provide access to SDK and NotificationUtils */
public final class CloudWorkerDelegatingFactory extends DelegatingWorkerFactory {

    public CloudWorkerDelegatingFactory(TalsaNiaRepository sdk, CloudSyncNotifier notificationUtils) {
        super();
        Intrinsics.checkNotNullParameter(sdk, "sdk");
        Intrinsics.checkNotNullParameter(notificationUtils, "notificationUtils");
        // For any other worker class this delegate returns null, and creation is left to
        // WorkManager's default.
        this.addFactory(new CloudWorkerFactory(sdk, notificationUtils));
    }
}
