/*
 * Opens the app's settings screen, with the intent built by ContextKt.appSettingsIntent, as an
 * activity-result contract that takes and returns Unit.
 */
package app.activity.contracts;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import app.extensions2.ContextKt;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceSettingsContract extends ActivityResultContract<Unit, Unit> {
    @Override
    public Intent createIntent(Context context, Unit unit) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(unit, "input");
        return ContextKt.appSettingsIntent(context);
    }

    @Override
    public Unit parseResult(int resultCode, Intent intent) {
        // handleResult has an empty body, so the result code and intent never change what is
        // returned.
        handleResult(resultCode, intent);
        return Unit.INSTANCE;
    }

    public void handleResult(int resultCode, Intent intent) {
    }
}
