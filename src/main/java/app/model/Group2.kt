/*
 * Holds a group's project, master, slave and configuration links and its radio network settings.
 * Hex defaults are given for the pan id, transmit power, channel, stack profile and node type, and
 * the update id defaults to an empty string.
 */
package app.model

import java.util.Date

data class Group2(
    val id: Long = 0,
    val name: String?,
    val masterId: Long?,
    val slaveId: Long?,
    val projectId: Long,
    val configurationId: Long? = null,
    val isAutoCreated: Boolean = false,
    val taskLevel: Int,
    val networkKey: String,
    val networkPanId: Long = 0x0,
    val radioTxPower: Long = 0x8,
    val networkChannel: Long = 0x19,
    val stackProfile: Long = 0x2,
    val nodeType: Long = 0x0,
    val networkUpdateId: String = "",
    val createdAt: Date,
    val updatedAt: Date,
    val updatedBy: String?
)
