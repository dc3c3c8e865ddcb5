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

import d.b_2;

import yi.k_2;

/**
 * Each method opens one add-device screen with its args packed as extras. Every intent is routed
 * through the given resultLauncher and never through startActivity.
 */
public final class DeviceAddNavigator {
    public static final DeviceAddNavigator INSTANCE = new DeviceAddNavigator();

    private DeviceAddNavigator() {
    }

    public final void launchSwitchAdd(Context context, AddSwitchActivityArgs addSwitchActivityArgs, b_2 resultLauncher) {
        k_2.g(context, "context");
        k_2.g(addSwitchActivityArgs, "args");
        k_2.g(resultLauncher, "resultLauncher");
        Intent intent = new Intent(context, AddSwitchActivity.class);
        intent.putExtras(addSwitchActivityArgs.toBundle());
        resultLauncher.a(intent);
    }

    public final void launchSensorAdd(Context context, AddSensorArgs addSensorArgs, b_2 resultLauncher) {
        k_2.g(context, "context");
        k_2.g(addSensorArgs, "args");
        k_2.g(resultLauncher, "resultLauncher");
        Intent intent = new Intent(context, AddSensorActivity.class);
        // Sensor args are wrapped in AddSensorActivityArgs before bundling. The other screens
        // bundle their args object as it is, so this screen's extras follow the wrapper's layout.
        intent.putExtras(new AddSensorActivityArgs(addSensorArgs).toBundle());
        resultLauncher.a(intent);
    }

    public final void launchGatewayAdd(Context context, GatewayAddArgs gatewayAddArgs, b_2 resultLauncher) {
        k_2.g(context, "context");
        k_2.g(gatewayAddArgs, "args");
        k_2.g(resultLauncher, "resultLauncher");
        Intent intent = new Intent(context, AddGatewayActivity.class);
        intent.putExtras(gatewayAddArgs.toBundle());
        resultLauncher.a(intent);
    }

    public final void launchLightAdd(Context context, AddLightActivityArgs addLightActivityArgs, b_2 resultLauncher) {
        k_2.g(context, "context");
        k_2.g(addLightActivityArgs, "args");
        k_2.g(resultLauncher, "resultLauncher");
        Intent intent = new Intent(context, AddLightActivity.class);
        intent.putExtras(addLightActivityArgs.toBundle());
        resultLauncher.a(intent);
    }
}
