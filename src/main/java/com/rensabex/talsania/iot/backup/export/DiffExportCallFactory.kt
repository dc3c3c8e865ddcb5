/*
 * Wraps another ExportOperations and skips uploads whose content has not changed since the
 * previous project tree. Each export method reads the current node from NodeDefinitionProvider,
 * makes a digest from the new content with resolveLabel, and compares it with a digest made from
 * the matching node's metadata in projectTree. When the two are equal the existing node is
 * returned. Otherwise the call goes to the delegate, as it also does when the node, the tree or
 * the old entry cannot be found. Group, zone and SolnoTix entries are found by walking down from
 * the project's children and matching node ids with keys.
 */
package com.rensabex.talsania.iot.backup.export

import com.rensabex.talsania.backup.mapping.fromJson
import com.rensabex.talsania.backup.mapping.groupFromJson
import com.rensabex.talsania.backup.mapping.groupToJson
import com.rensabex.talsania.backup.mapping.parseZoneMetadata
import com.rensabex.talsania.backup.mapping.toJson
import com.rensabex.talsania.backup.mapping.zoneMetadataToJson
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.ext.mapSuccess
import app.export.ExportOperations
import app.ellator.LabelResolver
import app.logging.logDebug
import app.model3.KeyValuePair
import app.model3.NodeTree
import app.model3.ResourceId
import app.model3.toAlternate
import app.model3.toLocalId
import app.model3.toProjectId

class DiffExportCallFactory(
    private val delegate: ExportOperations,
    private val projectTree: NodeTree?,
    private val definitionProvider: NodeDefinitionProvider
) : ExportOperations {

    /**
     * Searches only the direct children of node; the first child whose id equals key.key wins, and
     * null means there is no such child.
     */
    private fun findNode(node: NodeTree, key: KeyValuePair): NodeTree? =
        node.children.find { it.id == key.key }

    override fun exportProject(
        projectId: ResourceId.LocalId,
        projectName: String,
        projectContent: LabelResolver
    ): Call<*> {
        return callOn {
            val projectPlace = definitionProvider.project().execute()

            // When the provider returns a place, its name is used for the label instead of the
            // projectName argument.
            val cloudDigest = if (projectPlace != null) {
                projectContent.resolveLabel(projectPlace.name)
            } else {
                projectContent.resolveLabel(projectName)
            }
            // The project digest is compared with the root's metadata as it stands, with no parse
            // and re-serialize step like the other methods use.
            val digestOld = projectTree?.metadata
            val digestEqual = cloudDigest == digestOld

            when {
                // A skip needs both an equal digest and an existing place, because the place is
                // what gets returned; an equal digest with no place still uploads.
                digestEqual && projectPlace != null -> {
                    logDebug(this, "Skipping upload of project because metadata is the same!")
                    projectPlace
                }

                else -> {
                    delegate.exportProject(projectId, projectName, projectContent).execute()
                }
            }
        }
    }

    override fun exportGroup(
        groupId: Long,
        groupName: String,
        groupContent: LabelResolver
    ): Call<*> {
        return callOn {
            val groupDefinitionProvider = definitionProvider.group(groupId.toLocalId()).execute()
            val groupNode =
                groupDefinitionProvider.group

            groupNode?.let {
                val digest = groupContent.resolveLabel(groupNode.name)

                // return@let null leaves the outer groupNode block, so a group missing from the
                // previous tree, or a null tree, yields null and is uploaded.
                val oldGroupNode = projectTree?.let { findNode(projectTree, groupNode) } ?: return@let null
                val groupOld = oldGroupNode.metadata.groupFromJson()

                //group was found in the previous project tree, compare with provided one
                val digestOld = groupOld.groupToJson().resolveLabel(groupNode.name)
                val digestEqual = digestOld == digest

                if (digestEqual) {
                    logDebug(this, "Group $groupName content is the same -> skipping upload!")
                } else {
                    logDebug(this, "Group $groupName content is different!")
                    logDebug(this, "Old: $digestOld")
                    logDebug(this, "New: $digest")
                }
                // For example, equal digests give the node, which mapSuccess returns as it is,
                // while different digests give null, and the delegate's exportGroup result is
                // returned instead.
                groupNode.takeIf { digestEqual }
            }
        }.mapSuccess { groupNode ->
            groupNode ?: delegate.exportGroup(groupId, groupName, groupContent).execute()
        }
    }

    override fun exportZone(
        zoneId: Long,
        zoneName: String,
        zoneContent: LabelResolver
    ): Call<*> {
        return callOn {
            val projectDefinitionProvider =
                definitionProvider.zone(zoneId.toProjectId()).execute()

            val groupNode = projectDefinitionProvider.group

            val zoneNode =
                projectDefinitionProvider.zone

            zoneNode?.let {
                val digest = zoneContent.resolveLabel(zoneNode.name)
                // The old zone is looked up two levels down: first its group among the project's
                // children, then the zone among that group's children. A miss at either level
                // leads to an upload.
                val oldZoneNode =
                    projectTree?.let { findNode(projectTree, groupNode)?.let { findNode(it, zoneNode) } }
                        ?: return@let null

                val zoneOld = oldZoneNode.metadata
                    .parseZoneMetadata()
                //zone was found in the previous project tree, compare with provided one
                val oldDigest = zoneOld.zoneMetadataToJson().resolveLabel(zoneNode.name)
                val digestEqual = digest == oldDigest


                if (digestEqual) {
                    logDebug(this, "Zone $zoneName content is the same -> skipping upload!")
                } else {
                    logDebug(this, "Zone $zoneName content is different!")
                    logDebug(this, "Old: $oldDigest")
                    logDebug(this, "New: $digest")
                }

                // As with groups, null from this block makes mapSuccess hand the zone to the
                // delegate.
                zoneNode.takeIf { digestEqual }
            }
        }.mapSuccess { zoneNode ->
            zoneNode ?: delegate.exportZone(zoneId, zoneName, zoneContent).execute()
        }
    }

    override fun exportSolnoTix(
        solnoTixId: Long,
        solnoTixName: String,
        solnoTixContent: LabelResolver
    ): Call<*> =
        callOn {
            val solnoTixProvider =
                definitionProvider.solnoTix(solnoTixId.toAlternate()).execute()

            val parent = solnoTixProvider.parent

            val solnoTixNode =
                solnoTixProvider.solnoTix

            solnoTixNode?.let {
                val digest = solnoTixContent.resolveLabel(solnoTixNode.name)

                // parent is either a direct child of the project or one level deeper
                val parentNode = projectTree?.let { findNode(projectTree, parent) }
                    ?: projectTree?.children?.mapNotNull { findNode(it, parent) }?.firstOrNull()

                val oldSolnoTixNode =
                    parentNode?.let { findNode(it, solnoTixNode) } ?: return@let null

                val oldSolnoTix = oldSolnoTixNode.metadata.fromJson()

                val oldDigest = oldSolnoTix.toJson().resolveLabel(solnoTixNode.name)
                val digestEqual = digest == oldDigest

                if (digestEqual) {
                    logDebug(
                        this,
                        "SolnoTix $solnoTixName content is the same -> skipping upload!"
                    )
                } else {
                    logDebug(this, "SolnoTix $solnoTixName content is different!")
                    logDebug(this, "Old: $oldDigest")
                    logDebug(this, "New: $digest")
                }
                solnoTixNode.takeIf { digestEqual }
            }
        }.mapSuccess { node ->
            node ?: delegate.exportSolnoTix(
                solnoTixId,
                solnoTixName,
                solnoTixContent
            ).execute()
        }

}
