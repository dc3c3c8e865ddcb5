/*
 * Holds one project's node tree, named node, groups and unsynced devices. isSupported defaults to
 * true.
 */
package com.rensabex.talsania.iot.backup.internal

import app.model3.NodeTree
import app.model3.UnSyncedDevice

internal data class IotProject(
    val projectTree: NodeTree,
    val project: IotNode.IotNamedNode,
    val groups: List<IotGroup>,
    val unSyncedDevices: List<UnSyncedDevice>,
    val isSupported: Boolean = true
)
