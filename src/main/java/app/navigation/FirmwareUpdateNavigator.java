/*
 * Opens FirmwareUpdateActivity with the given arguments as intent extras; launch is the only entry
 * point and returns nothing to the caller.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.rensabex.talsania.ui.light.update.FirmwareUpdateActivity;
import com.rensabex.talsania.ui.light.update.FirmwareUpdateActivityArgs;

import kotlin.jvm.internal.Intrinsics;

public final class FirmwareUpdateNavigator {
    public static final FirmwareUpdateNavigator INSTANCE = new FirmwareUpdateNavigator();

    private FirmwareUpdateNavigator() {
    }

    public static void launch(Context context, FirmwareUpdateActivityArgs firmwareUpdateActivityArgs) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(firmwareUpdateActivityArgs, "args");
        Intent intent = new Intent(context, FirmwareUpdateActivity.class);
        intent.putExtras(firmwareUpdateActivityArgs.toBundle());
        // Started with context.startActivity, so no result is delivered back to the calling
        // screen.
        context.startActivity(intent);
    }
}
