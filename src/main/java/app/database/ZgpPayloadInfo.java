/*
 * Gathers nineteen string values for one zgp payload and flattens them into a map whose keys
 * repeat the zgp_ field names. Sixteen values are required at construction; the three sink values
 * are optional and, when absent, are written to the map as the string "NULL". The map lists the
 * sixteen required entries in constructor order and then the three sink entries, and the sink keys
 * gain a zgp_ prefix and snake case, so sinkAlias becomes zgp_sink_alias.
 */
package app.database;

import java.util.Map;
import kotlin.TuplesKt;

import kotlin.jvm.internal.Intrinsics;
import app.util4.PairsKt;
import kotlin.collections.MapsKt;

public final class ZgpPayloadInfo {
    /**
     * Optional sink values; these three are the only fields that may be null, and toMap replaces
     * each null with "NULL".
     */
    private final String sinkAlias;
    private final String sinkGroupAlias;
    private final String sinkSecurityOptions;
    /**
     * Required payload values, all checked non-null in the constructor and copied into the map
     * unchanged; the _length values are held as strings like the rest.
     */
    private final String zgp_app_info;
    private final String zgp_cluster_list_payload;
    private final String zgp_cluster_list_payload_length;
    private final String zgp_command_list_payload;
    private final String zgp_command_list_payload_length;
    private final String zgp_device_id;
    private final String zgp_ext_options;
    private final String zgp_gpd_cmd_id;
    private final String zgp_gpd_outgoing_counter;
    private final String zgp_gpd_security_frm_counter;
    private final String zgp_gpdf_options;
    private final String zgp_key;
    private final String zgp_manufacturer_id;
    private final String zgp_model_id;
    private final String zgp_options;
    private final String zgp_source_id;

    /**
     * The first sixteen parameters go through Intrinsics. The three sink parameters are unchecked
     * and may be null. The parameter order differs from the field order, so match arguments to
     * this list.
     */
    public ZgpPayloadInfo(String zgp_options, String zgp_source_id, String zgp_gpd_security_frm_counter, String zgp_gpd_cmd_id, String zgp_device_id, String zgp_gpdf_options, String zgp_ext_options, String zgp_key, String zgp_gpd_outgoing_counter, String zgp_app_info, String zgp_manufacturer_id, String zgp_model_id, String zgp_command_list_payload, String zgp_command_list_payload_length, String zgp_cluster_list_payload, String zgp_cluster_list_payload_length, String sinkGroupAlias, String sinkAlias, String sinkSecurityOptions) {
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
        // Assignments follow parameter order and run only after all sixteen checks pass, so a null
        // required value throws before any field is set.
        this.zgp_options = zgp_options;
        this.zgp_source_id = zgp_source_id;
        this.zgp_gpd_security_frm_counter = zgp_gpd_security_frm_counter;
        this.zgp_gpd_cmd_id = zgp_gpd_cmd_id;
        this.zgp_device_id = zgp_device_id;
        this.zgp_gpdf_options = zgp_gpdf_options;
        this.zgp_ext_options = zgp_ext_options;
        this.zgp_key = zgp_key;
        this.zgp_gpd_outgoing_counter = zgp_gpd_outgoing_counter;
        this.zgp_app_info = zgp_app_info;
        this.zgp_manufacturer_id = zgp_manufacturer_id;
        this.zgp_model_id = zgp_model_id;
        this.zgp_command_list_payload = zgp_command_list_payload;
        this.zgp_command_list_payload_length = zgp_command_list_payload_length;
        this.zgp_cluster_list_payload = zgp_cluster_list_payload;
        this.zgp_cluster_list_payload_length = zgp_cluster_list_payload_length;
        this.sinkGroupAlias = sinkGroupAlias;
        this.sinkAlias = sinkAlias;
        this.sinkSecurityOptions = sinkSecurityOptions;
    }

    /**
     * Builds a new map on each call from the stored fields; no value in the result is null.
     */
    public final Map toMap() {
        // Each sink value is replaced with "NULL" on its own, so a payload with only sinkAlias set
        // maps zgp_sink_alias to that value and the other two sink keys to "NULL".
        String groupAlias = this.sinkGroupAlias;
        if (groupAlias == null) {
            groupAlias = "NULL";
        }
        String alias = this.sinkAlias;
        if (alias == null) {
            alias = "NULL";
        }
        String securityOptions = this.sinkSecurityOptions;
        if (securityOptions == null) {
            securityOptions = "NULL";
        }
        // Sixteen required entries come first, then the three sink entries. Kotlin's mapOf keeps
        // this argument order for iteration, and all keys are distinct, so the result has exactly
        // nineteen entries.
        return MapsKt.mapOf(TuplesKt.to("zgp_options", this.zgp_options), TuplesKt.to("zgp_source_id", this.zgp_source_id), TuplesKt.to("zgp_gpd_security_frm_counter", this.zgp_gpd_security_frm_counter), TuplesKt.to("zgp_gpd_cmd_id", this.zgp_gpd_cmd_id), TuplesKt.to("zgp_device_id", this.zgp_device_id), TuplesKt.to("zgp_gpdf_options", this.zgp_gpdf_options), TuplesKt.to("zgp_ext_options", this.zgp_ext_options), TuplesKt.to("zgp_key", this.zgp_key), TuplesKt.to("zgp_gpd_outgoing_counter", this.zgp_gpd_outgoing_counter), TuplesKt.to("zgp_app_info", this.zgp_app_info), TuplesKt.to("zgp_manufacturer_id", this.zgp_manufacturer_id), TuplesKt.to("zgp_model_id", this.zgp_model_id), TuplesKt.to("zgp_command_list_payload", this.zgp_command_list_payload), TuplesKt.to("zgp_command_list_payload_length", this.zgp_command_list_payload_length), TuplesKt.to("zgp_cluster_list_payload", this.zgp_cluster_list_payload), TuplesKt.to("zgp_cluster_list_payload_length", this.zgp_cluster_list_payload_length), TuplesKt.to("zgp_sink_group_alias", groupAlias), TuplesKt.to("zgp_sink_alias", alias), TuplesKt.to("zgp_sink_security_options", securityOptions));
    }
}
