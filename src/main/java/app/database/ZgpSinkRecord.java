/*
 * Holds one zgp sink record as nineteen strings and converts it into a map keyed by zgp_ column
 * names. The constructor demands sixteen values and lets the last three be null: the sink group
 * alias, sink alias and sink security options. toMap copies the sixteen required values as they
 * are and writes the literal text NULL for any missing optional one. The map therefore always
 * carries nineteen keys and no Java null. Fields are final and fixed after construction.
 */
package app.database;

import static kotlin.TuplesKt.to;

import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Contains information about a zgp sink record
 */
public final class ZgpSinkRecord {

    /**
     * The first sixteen arguments are passed to Intrinsics.checkNotNullParameter. The three sink alias and security values
     * are not, and may be null.
     */
    public ZgpSinkRecord(String zgp_options, String zgp_source_id, String zgp_gpd_security_frm_counter, String zgp_gpd_cmd_id, String zgp_device_id, String zgp_gpdf_options, String zgp_ext_options, String zgp_key, String zgp_gpd_outgoing_counter, String zgp_app_info, String zgp_manufacturer_id, String zgp_model_id, String zgp_command_list_payload, String zgp_command_list_payload_length, String zgp_cluster_list_payload, String zgp_cluster_list_payload_length, String sinkGroupAlias, String sinkAlias, String sinkSecurityOptions) {
        // The checks run in argument order, so when several values are null the failure names the
        // first, e.g. zgp_options rather than zgp_key.
        Intrinsics.checkNotNullParameter(zgp_options, "zgp_options");
        Intrinsics.checkNotNullParameter(zgp_source_id, "zgp_source_id");
        Intrinsics.checkNotNullParameter(zgp_gpd_security_frm_counter, "zgp_gpd_security_frm_counter");
        Intrinsics.checkNotNullParameter(zgp_gpd_cmd_id, "zgp_gpd_cmd_id");
        Intrinsics.checkNotNullParameter(zgp_device_id, "zgp_device_id");
        Intrinsics.checkNotNullParameter(zgp_gpdf_options, "zgp_gpdf_options");
        Intrinsics.checkNotNullParameter(zgp_ext_options, "zgp_ext_options");
        Intrinsics.checkNotNullParameter(zgp_key, "zgp_key");
        Intrinsics.checkNotNullParameter(zgp_gpd_outgoing_counter, "zgp_gpd_outgoing_counter");
        Intrinsics.checkNotNullParameter(zgp_app_info, "zgp_app_info");
        Intrinsics.checkNotNullParameter(zgp_manufacturer_id, "zgp_manufacturer_id");
        Intrinsics.checkNotNullParameter(zgp_model_id, "zgp_model_id");
        Intrinsics.checkNotNullParameter(zgp_command_list_payload, "zgp_command_list_payload");
        Intrinsics.checkNotNullParameter(zgp_command_list_payload_length, "zgp_command_list_payload_length");
        Intrinsics.checkNotNullParameter(zgp_cluster_list_payload, "zgp_cluster_list_payload");
        Intrinsics.checkNotNullParameter(zgp_cluster_list_payload_length, "zgp_cluster_list_payload_length");
        // Each zgp_ parameter is stored under a shorter field name; toMap restores the full column
        // name as its key.
        this.options = zgp_options;
        this.sourceId = zgp_source_id;
        this.securityFrameCounter = zgp_gpd_security_frm_counter;
        this.commandId = zgp_gpd_cmd_id;
        this.deviceId = zgp_device_id;
        this.gpdfOptions = zgp_gpdf_options;
        this.extOptions = zgp_ext_options;
        this.key = zgp_key;
        this.outgoingCounter = zgp_gpd_outgoing_counter;
        this.appInfo = zgp_app_info;
        this.manufacturerId = zgp_manufacturer_id;
        this.modelId = zgp_model_id;
        this.commandListPayload = zgp_command_list_payload;
        this.commandListPayloadLength = zgp_command_list_payload_length;
        this.clusterListPayload = zgp_cluster_list_payload;
        this.clusterListPayloadLength = zgp_cluster_list_payload_length;
        // These three skip the null checks above, so they are the only fields that may hold null.
        this.sinkGroupAlias = sinkGroupAlias;
        this.sinkAlias = sinkAlias;
        this.sinkSecurityOptions = sinkSecurityOptions;
    }

    /**
     * Fields follow the same order as the constructor parameters and the toMap entries; keep all
     * three in step when adding a column.
     */
    private final String options;

    private final String sourceId;

    /**
     * Stored from zgp_gpd_security_frm_counter and written back under that same key.
     */
    private final String securityFrameCounter;

    private final String commandId;

    private final String deviceId;

    private final String gpdfOptions;

    private final String extOptions;

    private final String key;

    private final String outgoingCounter;

    private final String appInfo;

    private final String manufacturerId;

    private final String modelId;

    private final String commandListPayload;

    private final String commandListPayloadLength;

    private final String clusterListPayload;

    private final String clusterListPayloadLength;

    /**
     * Unlike the other parameters, these arrive without a zgp_ prefix, yet toMap writes them under
     * zgp_sink_group_alias, zgp_sink_alias and zgp_sink_security_options.
     */
    private final String sinkGroupAlias;

    private final String sinkAlias;

    private final String sinkSecurityOptions;

    /**
     * The first sixteen entries need no fallback because the constructor already rejected nulls;
     * e.g. a record with sinkAlias null maps zgp_sink_alias to NULL while zgp_key keeps its given
     * value.
     */
    public final Map toMap() {
        return MapsKt.mapOf(
            to("zgp_options", this.options),
            to("zgp_source_id", this.sourceId),
            to("zgp_gpd_security_frm_counter", this.securityFrameCounter),
            to("zgp_gpd_cmd_id", this.commandId),
            to("zgp_device_id", this.deviceId),
            to("zgp_gpdf_options", this.gpdfOptions),
            to("zgp_ext_options", this.extOptions),
            to("zgp_key", this.key),
            to("zgp_gpd_outgoing_counter", this.outgoingCounter),
            to("zgp_app_info", this.appInfo),
            to("zgp_manufacturer_id", this.manufacturerId),
            to("zgp_model_id", this.modelId),
            to("zgp_command_list_payload", this.commandListPayload),
            to("zgp_command_list_payload_length", this.commandListPayloadLength),
            to("zgp_cluster_list_payload", this.clusterListPayload),
            to("zgp_cluster_list_payload_length", this.clusterListPayloadLength),
            to("zgp_sink_group_alias", this.sinkGroupAlias != null ? this.sinkGroupAlias : "NULL"),
            to("zgp_sink_alias", this.sinkAlias != null ? this.sinkAlias : "NULL"),
            to("zgp_sink_security_options", this.sinkSecurityOptions != null ? this.sinkSecurityOptions : "NULL")
        );
    }
}
