package app.core.model

import app.model3.GpdSourceId

/**
 * Represents the GP Commissioning Notification command payload.
 */
data class GpCommissioningNotification(
    val options: Long,
    val gpdSourceId: GpdSourceId,
    val gpdSecurityFrmCounter: Long,
    val gpdCmdId: Long,
    val deviceId: Long,
    val gpdfOptions: Long,
    val extOptions: Long,
    val gpdKey: String,
    val gpdOutgoingCounter: Long,
    val appInfo: Long,
    val manufacturerId: Long,
    val modelId: Long,
    val commandListPayload: String,
    val commandListPayloadLength: Long,
    val clusterListPayload: String,
    val clusterListPayloadLength: Long
)
