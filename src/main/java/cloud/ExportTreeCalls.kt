@file:JvmName("ExportTreeCalls")

package cloud

import app.model3.NodeTree
import app.model3.Place
import app.model3.RemoteService

/** The cloud's tree (project node, groups, zones, daylight areas) of a project backed up there. */
fun fetchProjectTree(remotePipe: RemoteService, project: Place.Project): NodeTree =
    remotePipe.fetchProjectTree(project.id).execute()
