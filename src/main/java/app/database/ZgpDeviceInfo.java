/*
 * Carries the stored details of one zgp device as nine strings and converts them into a map whose
 * keys are the zgp_ column names. The constructor requires only the group id. toMap replaces every
 * other missing value with the literal text NULL, so the map always has all nine keys and holds no
 * Java null.
 */
package app.database;

import static kotlin.TuplesKt.to;

import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents stored information about a ZGP device.
 */
public final class ZgpDeviceInfo {

    /**
     * Only zgp_group_id is passed to Intrinsics.checkNotNullParameter. The other eight values are stored as given and may be
     * null.
     */
    public ZgpDeviceInfo(String zgp_group_id, String zgp_device_id, String zgp_key, String zgp_manufacturer_id, String zgp_model_id, String zgp_command_list_payload, String zgp_command_list_payload_length, String zgp_cluster_list_payload, String zgp_cluster_list_payload_length) {
        // Throwing here on a null group id is what lets toMap emit groupId without a fallback.
        Intrinsics.checkNotNullParameter(zgp_group_id, "zgp_group_id");
        this.groupId = zgp_group_id;
        this.deviceId = zgp_device_id;
        this.key = zgp_key;
        this.manufacturerId = zgp_manufacturer_id;
        this.modelId = zgp_model_id;
        this.commandListPayload = zgp_command_list_payload;
        this.commandListPayloadLength = zgp_command_list_payload_length;
        this.clusterListPayload = zgp_cluster_list_payload;
        this.clusterListPayloadLength = zgp_cluster_list_payload_length;
    }

    /**
     * All fields are final and set only in the constructor, so an instance never changes after it
     * is built.
     */
    private final String groupId;

    private final String deviceId;

    private final String key;

    private final String manufacturerId;

    private final String modelId;

    private final String commandListPayload;

    private final String commandListPayloadLength;

    private final String clusterListPayload;

    private final String clusterListPayloadLength;

    /**
     * Keys follow the listed order; e.g. with only the group id set, eight of the nine values read
     * NULL.
     */
    public final Map toMap() {
        return MapsKt.mapOf(
            to("zgp_group_id", this.groupId),
            to("zgp_device_id", this.deviceId != null ? this.deviceId : "NULL"),
            to("zgp_key", this.key != null ? this.key : "NULL"),
            to("zgp_manufacturer_id", this.manufacturerId != null ? this.manufacturerId : "NULL"),
            to("zgp_model_id", this.modelId != null ? this.modelId : "NULL"),
            to("zgp_command_list_payload", this.commandListPayload != null ? this.commandListPayload : "NULL"),
            to("zgp_command_list_payload_length", this.commandListPayloadLength != null ? this.commandListPayloadLength : "NULL"),
            to("zgp_cluster_list_payload", this.clusterListPayload != null ? this.clusterListPayload : "NULL"),
            to("zgp_cluster_list_payload_length", this.clusterListPayloadLength != null ? this.clusterListPayloadLength : "NULL")
        );
    }
}
