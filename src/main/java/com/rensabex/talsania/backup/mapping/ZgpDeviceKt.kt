/*
 * Builds a GpCommissioningNotification and an optional SinkTable from one parsed backup group,
 * locating each field by the suffix of its key. Every field except gpdSrcId goes through
 * toLongOrZero or orEmpty, so a missing key gives that helper's result instead of an error. A sink
 * table is produced only when all four of its fields are present. Both builders read through
 * findValueWithSuffix, which passes an endsWith predicate to the group's removeMatching.
 */
package com.rensabex.talsania.backup.mapping

import app.codec.util.toLongOrZero
import app.logging.logWarn
import app.model3.LongValue2
import app.model3.timestampValue
import com.rensabex.talsania.backup.internal.IndexedParser
import app.core.model.GpCommissioningNotification
import app.core.model.SinkTable

fun IndexedParser.Group.toZgpDevice(): GpCommissioningNotification {
    val goptions = findValueWithSuffix("_option").toLongOrZero()
    // gpdSrcId is the only mandatory field: requireNotNull throws IllegalArgumentException if the
    // key is missing or timestampValue yields null, and toLong throws NumberFormatException on
    // non-numeric text.
    val gpdSrcId: LongValue2 = requireNotNull(findValueWithSuffix("_gpdSrcId")?.toLong()?.timestampValue)
    val gpdSecurityFrmCounter = findValueWithSuffix("_gpdSecurityFrmCounter").toLongOrZero()
    val gpdCmdId = findValueWithSuffix("_gpdCmdId").toLongOrZero()
    val deviceId = findValueWithSuffix("_deviceId").toLongOrZero()
    val gpdFOptions = findValueWithSuffix("_gpdFOptions").toLongOrZero()
    val extOptions = findValueWithSuffix("_extOptions").toLongOrZero()
    // The key stays as raw text, and a missing key becomes an empty string.
    val gpdKey = findValueWithSuffix("_gpdKey").orEmpty()
    val gpdOutgoingCounter =
        findValueWithSuffix("_gpdOutgoingCounter").toLongOrZero()
    val appInfo = findValueWithSuffix("_appInfo").toLongOrZero()
    val manfacId = findValueWithSuffix("_manfacId").toLongOrZero()
    val modelId = findValueWithSuffix("_modelId").toLongOrZero()
    // The command and cluster lists stay as raw strings, and their counts are parsed separately.
    val commandList = findValueWithSuffix("_payload_CommandList").orEmpty()
    val commandCount = findValueWithSuffix("_payload_CommandCount").toLongOrZero()
    val clusterList = findValueWithSuffix("_payload_ClusterList").orEmpty()
    val clusterCount = findValueWithSuffix("_payload_ClusterCount").toLongOrZero()
    return GpCommissioningNotification(
        goptions,
        gpdSrcId,
        gpdSecurityFrmCounter,
        gpdCmdId,
        deviceId,
        gpdFOptions,
        extOptions,
        gpdKey,
        gpdOutgoingCounter,
        appInfo,
        manfacId,
        modelId,
        commandList,
        commandCount,
        clusterList,
        clusterCount,
    )
}

fun IndexedParser.Group.toSinkTableParams(): SinkTable? {
    val sinkGroupAlias = findValueWithSuffix("_sinkGroupAlias")
    val alias = findValueWithSuffix("_alias")
    val securityOptions = findValueWithSuffix("_securityOptions")
    val gpdSecurityFrameCount = findValueWithSuffix("_gpdSecurityFrameCount")
    val items = listOf(
        sinkGroupAlias,
        alias,
        securityOptions,
        gpdSecurityFrameCount,
    ).asSequence()
    // All four fields must be present. Example: if only "_alias" exists, a warning is logged and
    // null is returned, while if none exist, null is returned silently.
    return if (items.any { it == null }) {
        if (items.any { it != null }) {
            logWarn("Some sink table parameters were null and some not null.")
        }
        null
    } else {
        // Every value is non-null here, so toLongOrZero only handles parsing.
        SinkTable(
            sinkGroupAlias = sinkGroupAlias.toLongOrZero(),
            alias = alias.toLongOrZero(),
            securityOptions = securityOptions.toLongOrZero(),
            gpdSecurityFrameCount = gpdSecurityFrameCount.toLongOrZero(),
        )
    }
}

/**
 * The first matching entry wins, so the suffix should be unique within the group.
 */
fun IndexedParser.Group.findValueWithSuffix(suffix: String): String? =
    this.removeMatching { it.endsWith(suffix) }
