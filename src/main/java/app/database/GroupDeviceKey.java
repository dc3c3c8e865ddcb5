/*
 * Holds a required zgp group id plus an optional device id and key, and renders them as a
 * three-entry map keyed by their zgp_ column names.
 */
package app.database;

import static kotlin.TuplesKt.to;

import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GroupDeviceKey {

    public GroupDeviceKey(String zgp_group_id, String zgp_device_id, String zgp_key) {
        // Construction throws here when the group id is null; device id and key may be null.
        Intrinsics.checkNotNullParameter(zgp_group_id, "zgp_group_id");
        this.groupId = zgp_group_id;
        this.deviceId = zgp_device_id;
        this.key = zgp_key;
    }

    private final String groupId;

    private final String deviceId;

    private final String key;

    /**
     * A null device id or key becomes the text NULL, e.g. key null gives zgp_key=NULL.
     */
    public final Map toMap() {
        return MapsKt.mapOf(
            to("zgp_group_id", this.groupId),
            to("zgp_device_id", this.deviceId != null ? this.deviceId : "NULL"),
            to("zgp_key", this.key != null ? this.key : "NULL")
        );
    }
}
