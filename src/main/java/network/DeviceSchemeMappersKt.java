/*
 * Converts device scheme data between the network shapes and the model shape. The scheme id string
 * is turned into a DeviceAlias by SchemeRefKt.parse and turned back by SchemeRefKt.format. Each
 * raw map value is wrapped in a DeviceValueEntry on the way in and unwrapped on the way out.
 * LinkedHashMap keeps the source iteration order in both directions. The two directions differ on
 * a missing version: it stays null inbound and becomes 1 outbound.
 */
package network;

import app.codec.util.SchemeRefKt;

import app.model3.DeviceAlias;
import app.model3.DeviceSchemeValues;
import app.model3.DeviceValueEntry;

import com.rensabex.talsania.network.models.DeviceSchemeData;
import com.rensabex.talsania.network.models.DeviceSchemeResponseData;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.f0_2;

import kotlin.jvm.internal.Intrinsics;

public abstract class DeviceSchemeMappersKt {

    public static final DeviceSchemeValues toDeviceScheme(DeviceSchemeResponseData deviceSchemeResponseData) {
        Intrinsics.checkNotNullParameter(deviceSchemeResponseData, "<this>");
        DeviceAlias deviceAlias = SchemeRefKt.parse(deviceSchemeResponseData.getSchemeId());
        Map data = deviceSchemeResponseData.getData();
        Map values;
        if (data != null) {
            // Presized from the entry count through f0_2.e, so filling the map does not need to
            // resize it.
            values = new LinkedHashMap(f0_2.e(data.size()));
            for (Map.Entry entry : (Set<Map.Entry>) data.entrySet()) {
                values.put(entry.getKey(), new DeviceValueEntry(entry.getValue()));
            }
        }
        else {
            // A null data map is replaced by the map f0_2.i returns rather than passed on as null.
            values = f0_2.i();
        }
        // Left as null when absent; toDeviceSchemeData turns null into 1.
        Integer version = deviceSchemeResponseData.getVersion();
        return new DeviceSchemeValues(deviceAlias, values, version);
    }

    public static final DeviceSchemeData toDeviceSchemeData(DeviceSchemeValues deviceSchemeValues) {
        Intrinsics.checkNotNullParameter(deviceSchemeValues, "<this>");
        String format = SchemeRefKt.format(deviceSchemeValues.getScheme());
        Map map1 = deviceSchemeValues.getData();
        Map map2 = new LinkedHashMap(f0_2.e(map1.size()));
        for (Map.Entry entry : (Set<Map.Entry>) map1.entrySet()) {
            map2.put(entry.getKey(),
                    ((DeviceValueEntry) entry.getValue()).getValue());
        }
        Integer version = deviceSchemeValues.getVersion();
        // Defaults to 1 when there is no version. A null version sends 1, and a version of 5 sends
        // 5.
        int n = 1;
        if (version != null)
            n = version.intValue();
        return new DeviceSchemeData(format, map2, n);
    }
}
