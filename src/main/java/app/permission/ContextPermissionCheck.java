/*
 * Answers permission queries against the given Context: a permission counts as held only when
 * checkSelfPermission returns 0, PackageManager.PERMISSION_GRANTED, so denied or unknown names
 * give false.
 */
package app.permission;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ContextPermissionCheck implements CheckPermissionUseCase {
    private final Context context;

    public ContextPermissionCheck(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override // app.permission.CheckPermissionUseCase
    public boolean hasPermission(String permission) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        return this.context.checkSelfPermission(permission) == 0;
    }
}
