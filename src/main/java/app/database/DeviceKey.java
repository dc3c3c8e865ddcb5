/*
 * Wraps an optional zgp device id and key and maps them to entries named after their columns.
 */
package app.database;

import static kotlin.TuplesKt.to;

import java.util.Map;
import kotlin.collections.MapsKt;

public final class DeviceKey {

    public DeviceKey(String zgp_device_id, String zgp_key) {
        this.deviceId = zgp_device_id;
        this.key = zgp_key;
    }

    private final String deviceId;

    private final String key;

    /**
     * Neither value is checked, so either may be null and is then written as the text NULL.
     */
    public final Map toMap() {
        return MapsKt.mapOf(
            to("zgp_device_id", this.deviceId != null ? this.deviceId : "NULL"),
            to("zgp_key", this.key != null ? this.key : "NULL")
        );
    }
}
