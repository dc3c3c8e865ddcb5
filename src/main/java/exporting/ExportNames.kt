@file:JvmName("ExportNames")

package exporting

import app.export.ExportCallFactories
import app.export.ExportOperations
import app.export.ExportedProjectData
import app.model3.NodeTree
import com.rensabex.talsania.iot.backup.export.NodeDefinitionProvider

// The export's call factory and node calls under the names the export (IotExporter) calls.

typealias ExportCallFactory = ExportOperations

/** The node calls of a project: its groups', zones' and daylight areas' (ExportedProjectData's shape). */
typealias NodeExportCalls = ExportedProjectData

/** The calls that skip a node whose content the cloud's tree already holds (DiffExportCallFactory). */
fun withDiffExport(
    operations: ExportOperations,
    nodeTree: NodeTree?,
    definitionProvider: NodeDefinitionProvider
): ExportOperations = ExportCallFactories.withDiffExport(operations, nodeTree, definitionProvider)
