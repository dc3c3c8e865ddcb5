package com.rensabex.talsania.iot.backup.internal

import app.model3.NodeTree

/**
 * isSupported is true unless given otherwise. Unsynced devices are kept apart from groups.
 */
data class IotProject(
    val raw: NodeTree,
    val project: IotNode.IotNamedNode,
    val groups: List<IotNode.IotGroupNode>,
    val unSyncedDevices: List<IotNode>,
    val isSupported: Boolean = true
)
