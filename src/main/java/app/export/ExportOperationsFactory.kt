@file:JvmName("ExportOperationsFactory")

package app.export

import app.model3.ApiServices
import app.model3.RemoteService
import com.rensabex.talsania.iot.backup.export.NodeDefinitionProvider

/** The node calls of the upload over the store and the cloud (ProjectExporter). */
fun ExportOperations(
    localPipe: ApiServices,
    remotePipe: RemoteService,
    definitionProvider: NodeDefinitionProvider
): ExportOperations = ProjectExporter(localPipe, remotePipe, definitionProvider)
