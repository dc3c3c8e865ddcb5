/*
 * Static helpers that derive Bluetooth capability from model objects and build commands and group
 * ids. Solno-tix, group, light and zone objects each map their IaReady version through
 * bleFromModel to an IaReady value. isPowerCapable and isDimmable compare a light's value with
 * Version12, and buildLightCommand picks either a delay or an empty call from the power check.
 */
package app.ble.util;

import com.rensabex.talsania.core.Call;
import com.rensabex.talsania.core.ModelsKt;
import com.rensabex.talsania.core.Version;
import com.rensabex.talsania.core.ble.IaReady;
import com.rensabex.talsania.core.data.SolnoTix;
import com.rensabex.talsania.core.data.Group;
import com.rensabex.talsania.core.data.Light;
import com.rensabex.talsania.core.data.Zone;
import com.rensabex.talsania.core.utils.NumberFunctionsKt;

import app.model3.ConversionsKt;
import app.model3.MacAddress;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public abstract class LightBleUtils {
    public static final Call buildLightCommand(Light light, long cycleDuration) {
        Intrinsics.checkNotNullParameter(light, "light");
        // Lights older than Version12 get a Call that waits cycleDuration on the default executor;
        // all other lights get an empty call on that executor.
        return isPowerCapable(light) ? ModelsKt.delay(cycleDuration, ModelsKt.getDefaultExecutor()) : ModelsKt.emptyCall(ModelsKt.getDefaultExecutor());
    }

    public static final MacAddress toGroupId(int hexString) {
        // The input is clamped to the range 3 to 254 before being formatted as two hex digits. For
        // example, 1 becomes 3 and 300 becomes 254.
        return ConversionsKt.textBytes(NumberFunctionsKt.intToPaddedHex(RangesKt.coerceIn(hexString, 3, 254), 2));
    }

    public static final IaReady solnoTixBle(SolnoTix solnoTix) {
        Intrinsics.checkNotNullParameter(solnoTix, "<this>");
        return LightBleUtils.bleFromModel(solnoTix.getIaReadyVersion());
    }

    public static final IaReady groupBle(Group group) {
        Intrinsics.checkNotNullParameter(group, "<this>");
        return LightBleUtils.bleFromModel(group.getIaReadyVersion());
    }

    public static final IaReady lightBle(Light light) {
        Intrinsics.checkNotNullParameter(light, "<this>");
        return LightBleUtils.bleFromModel(light.getIaReadyVersion());
    }

    public static final IaReady zoneBle(Zone zone) {
        Intrinsics.checkNotNullParameter(zone, "<this>");
        return LightBleUtils.bleFromModel(zone.getIaReadyVersion());
    }

    public static final boolean isPowerCapable(Light light) {
        Intrinsics.checkNotNullParameter(light, "<this>");
        return LightBleUtils.lightBle(light).isOlderThan(IaReady.Default.Version12.INSTANCE);
    }

    public static final boolean isDimmable(Light light) {
        Intrinsics.checkNotNullParameter(light, "<this>");
        return LightBleUtils.lightBle(light).isCompatibleWith(IaReady.Default.Version12.INSTANCE);
    }

    public static final IaReady bleFromModel(Version version) {
        return IaReady.Companion.ofVersion(version);
    }
}
