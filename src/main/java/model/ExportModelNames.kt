@file:JvmName("ExportModelNames")

package model

import app.model3.CompositeId
import app.model3.NodeTree
import app.model3.ResourceId

// The online backup's export (IotExporter) under the names it calls.

typealias Project = app.model3.Project

/** The cloud's tree of a project. */
typealias RemoteProjectTree = NodeTree

/** The export's result: the project's local and cloud ids. */
typealias SolnoTixDevice = CompositeId

/** The local id of a stored project. */
fun toLocalResourceId(id: ResourceId): ResourceId.LocalId = id as ResourceId.LocalId
