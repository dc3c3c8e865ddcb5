package model

import app.model3.DeviceId
import app.model3.LongValue
import app.model3.NodeTree
import app.model3.NodeTreeUtilsKt
import app.model3.ResourceId
import com.rensabex.talsania.core.data.NodeLayout

// The node tree's lookups and the local ids under the names the upload's remote node definition provider
// (iot/backup/export/TrustRemoteNodeDefinitionProvider) uses.

fun NodeTree.findNode(layout: NodeLayout, id: String?): NodeTree? = NodeTreeUtilsKt.findNode(this, layout, id)

@Suppress("UNCHECKED_CAST")
fun NodeTree.filterByLayout(layout: NodeLayout): List<NodeTree> = NodeTreeUtilsKt.filterByLayout(this, layout) as List<NodeTree>

/** A group's long id, a zone's id and a daylight area's id as the store's resource ids. */
fun Long.toGroupLocalId(): ResourceId.LocalId = ResourceId.LocalId(this)

fun DeviceId.toZoneLocalId(): ResourceId.LocalId = DeviceId.toProjectId(this)

fun LongValue.toSolnoTixLocalId(): ResourceId.LocalId = toAlternate()

/** A local id's value as a zone's id and as a daylight area's id. */
fun Long.toSlaveId(): DeviceId = DeviceId(this)

fun Long.toLongValue(): LongValue = LongValue(this)
