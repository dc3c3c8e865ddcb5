package app.devicecontext;

import app.model3.DeviceAlias;
import com.rensabex.talsania.backup.mapping.DeviceKt;

/**
 * Holds one DeviceAlias, built once at class load from the system software scheme.
 */
public abstract class DeviceTag {
    private static final DeviceAlias tag;

    public static final DeviceAlias getTag() {
        return tag;
    }

    static {
        DeviceAlias deviceAlias;
        // Copy keeping the first two properties and setting the third to "1"
        DeviceAlias scheme = DeviceKt.getSystemSoftwareScheme();
        deviceAlias = scheme.copy(scheme.getAlias(), scheme.getName(), "1");
        tag = deviceAlias;
    }
}
