/*
 * Starts one of four device-adding screens (switch, sensor, gateway, light), each through a
 * caller-supplied result launcher so the caller hears the outcome. Every method checks its three
 * arguments, builds an explicit intent for its activity class, copies the argument object's bundle
 * into the extras and hands the intent to the launcher. A null argument throws from the Kotlin
 * check, named as in the Kotlin signature, for example args rather than the Java parameter name.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.rensabex.talsania.ui.deviceadd.gateways.AddGatewayActivity;
import com.rensabex.talsania.ui.deviceadd.lightsnew.AddLightActivity;
import com.rensabex.talsania.ui.deviceadd.sensors.AddSensorActivity;
import com.rensabex.talsania.ui.deviceadd.sensors.AddSensorArgs;
import com.rensabex.talsania.ui.deviceadd.switches.add.AddSwitchActivity;

import addgateway.GatewayAddArgs;

import app.deviceadd.lights.AddLightActivityArgs;

import app.ui.addsensor.AddSensorActivityArgs;

import addswitch.AddSwitchActivityArgs;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceAddNavigator {
    public static final DeviceAddNavigator INSTANCE = new DeviceAddNavigator();

    private DeviceAddNavigator() {
    }

    /**
     * Bundles the switch arguments as passed, with no wrapping.
     */
    public static void launchSwitchAdd(Context context, AddSwitchActivityArgs addSwitchActivityArgs, ActivityResultLauncher resultLauncher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(addSwitchActivityArgs, "args");
        Intrinsics.checkNotNullParameter(resultLauncher, "resultLauncher");
        Intent intent = new Intent(context, AddSwitchActivity.class);
        intent.putExtras(addSwitchActivityArgs.toBundle());
        resultLauncher.launch(intent);
    }

    /**
     * Unlike the other three, the sensor arguments are first wrapped in AddSensorActivityArgs, and
     * that wrapper's bundle becomes the extras.
     */
    public static void launchSensorAdd(Context context, AddSensorArgs addSensorArgs, ActivityResultLauncher resultLauncher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(addSensorArgs, "args");
        Intrinsics.checkNotNullParameter(resultLauncher, "resultLauncher");
        Intent intent = new Intent(context, AddSensorActivity.class);
        intent.putExtras(new AddSensorActivityArgs(addSensorArgs).toBundle());
        resultLauncher.launch(intent);
    }

    /**
     * Gateway arguments go straight into the extras through their own toBundle.
     */
    public static void launchGatewayAdd(Context context, GatewayAddArgs gatewayAddArgs, ActivityResultLauncher resultLauncher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(gatewayAddArgs, "args");
        Intrinsics.checkNotNullParameter(resultLauncher, "resultLauncher");
        Intent intent = new Intent(context, AddGatewayActivity.class);
        intent.putExtras(gatewayAddArgs.toBundle());
        resultLauncher.launch(intent);
    }

    /**
     * Light arguments go straight into the extras through their own toBundle; the result arrives
     * through the launcher like the others.
     */
    public static void launchLightAdd(Context context, AddLightActivityArgs addLightActivityArgs, ActivityResultLauncher resultLauncher) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(addLightActivityArgs, "args");
        Intrinsics.checkNotNullParameter(resultLauncher, "resultLauncher");
        Intent intent = new Intent(context, AddLightActivity.class);
        intent.putExtras(addLightActivityArgs.toBundle());
        resultLauncher.launch(intent);
    }
}
