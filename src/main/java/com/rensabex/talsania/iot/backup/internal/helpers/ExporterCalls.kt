@file:JvmName("ExporterCalls")

package com.rensabex.talsania.iot.backup.internal.helpers

import app.ellator.LabelResolver
import app.export.ExportOperations
import app.lighting.ControlOperations
import app.model3.ApiServices
import app.model3.LocalPipe
import app.model3.Place
import app.model3.RemoteService
import app.model3.ResourceId
import app.progress.ProgressCounter
import app.sync.EmitterBlock
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.core.ext.mapSuccess
import com.rensabex.talsania.iot.backup.export.NodeDefinitionProvider
import com.rensabex.talsania.iot.backup.internal.IotThinProject

// The node calls of the online backup's upload (ExportKt, CleanupKt) under the names the export
// (IotExporter) calls, each giving the node definition the cloud holds after it.

internal fun exportGroupNodeCall(
    exportCallFactory: ExportOperations,
    localPipe: ApiServices,
    localConfigurationManager: ControlOperations,
    group: Group
): Call<Place.Group2> =
    createGroupExportCall(exportCallFactory, localPipe, localConfigurationManager, group).mapSuccess { it as Place.Group2 }

internal fun exportZoneNodeCall(
    exportCallFactory: ExportOperations,
    localPipe: ApiServices,
    localConfigurationManager: ControlOperations,
    zone: Zone
): Call<Place.Zone2> =
    createZoneExportCall(exportCallFactory, localPipe, localConfigurationManager, zone).mapSuccess { it as Place.Zone2 }

internal fun exportSolnoTixNodeCall(exportCallFactory: ExportOperations, solnoTix: SolnoTix): Call<Place.SolnoTix2> =
    createSolnoTixExportCall(exportCallFactory, solnoTix).mapSuccess { it as Place.SolnoTix2 }

/** The project's metadata uploaded last, over the project node (uploadProjectMetadataCall). */
internal fun finalizeProjectCall(
    localPipe: ApiServices,
    remotePipe: RemoteService,
    projectId: ResourceId.LocalId,
    name: String,
    content: LabelResolver,
    definitionProvider: NodeDefinitionProvider
): Call<Place.Project> = uploadProjectMetadataCall(localPipe, remotePipe, projectId, name, content, definitionProvider)

/** The cloud's devices and nodes that are no longer in the local project removed (createRemoveNonLocalNodesCall). */
internal fun removeDeletedNodes(
    localPipe: LocalPipe,
    remotePipe: RemoteService,
    project: IotThinProject,
    emitter: EmitterBlock,
    progressTracker: ProgressCounter
): Call<Unit> = createRemoveNonLocalNodesCall(localPipe, remotePipe, project, { emitter.emit(it) }, progressTracker)
