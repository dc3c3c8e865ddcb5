/*
 * Decides whether a project-tree download Done event belongs to a Started event by comparing
 * project ids.
 */
package com.rensabex.talsania.sdk.features.backup

import com.rensabex.talsania.iot.backup.IotImportEvent

internal object ProjectTreeProjectMatch : Function2<
    IotImportEvent.Download.ProjectTree.Done,
    IotImportEvent.Download.ProjectTree.Started?,
    Boolean
    > {
    override fun invoke(
        done: IotImportEvent.Download.ProjectTree.Done,
        started: IotImportEvent.Download.ProjectTree.Started?
    ): Boolean {
        // A null started compares done.projectId with null, so it matches only a null project id.
        return done.projectId == started?.projectId
    }
}
