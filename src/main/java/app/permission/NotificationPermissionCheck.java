/*
 * Reports that notification permission is still needed only on API level 33 and above, where
 * POST_NOTIFICATIONS is a runtime permission, and only while permissionCheck reports it missing.
 */
package app.permission;

import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationPermissionCheck implements NotificationGate {
    private final CheckPermissionUseCase permissionCheck;

    public NotificationPermissionCheck(CheckPermissionUseCase checkPermissionUseCase) {
        Intrinsics.checkNotNullParameter(checkPermissionUseCase, "checkPermissionUseCase");
        this.permissionCheck = checkPermissionUseCase;
    }

    @Override // app.permission.NotificationGate
    public boolean needsNotificationPermission() {
        // Below level 33 the check is skipped and the result is false.
        return Build.VERSION.SDK_INT >= 33 && !this.permissionCheck.hasPermission("android.permission.POST_NOTIFICATIONS");
    }
}
