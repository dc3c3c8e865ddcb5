/*
 * Opens DaylightCalibrationActivity with its arguments bundled into the intent extras, either
 * directly or through a result launcher. Both paths build the same intent and differ only in
 * whether a result can come back to the caller.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.rensabex.talsania.ui.calibration.daylight.DaylightCalibrationActivity;

import app.calibration.DaylightCalibrationActivityArgs;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.internal.Intrinsics;

public final class DaylightCalibrationNavigator {
    public static final DaylightCalibrationNavigator INSTANCE = new DaylightCalibrationNavigator();

    private DaylightCalibrationNavigator() {
    }

    /**
     * Starts via context.startActivity, so nothing is returned to the caller; launchForResult is
     * the path when the outcome matters.
     */
    public static void launch(Context context, DaylightCalibrationActivityArgs daylightCalibrationActivityArgs) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(daylightCalibrationActivityArgs, "args");
        Intent intent = new Intent(context, DaylightCalibrationActivity.class);
        intent.putExtras(daylightCalibrationActivityArgs.toBundle());
        context.startActivity(intent);
    }

    /**
     * Same intent as launch, but handed to the launcher so the caller's registered callback gets
     * the result.
     */
    public static void launchForResult(Context context, DaylightCalibrationActivityArgs daylightCalibrationActivityArgs, ActivityResultLauncher resultLauncher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(daylightCalibrationActivityArgs, "args");
        Intrinsics.checkNotNullParameter(resultLauncher, "resultLauncher");
        Intent intent = new Intent(context, DaylightCalibrationActivity.class);
        intent.putExtras(daylightCalibrationActivityArgs.toBundle());
        resultLauncher.launch(intent);
    }
}
