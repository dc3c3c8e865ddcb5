package model

import app.model3.ResourceId
import com.rensabex.talsania.core.CancellableTask

/** Uploads a local project to the online backup (IotExporter), reporting its steps as events. */
interface InstallationExporter {
    fun export(id: ResourceId): CancellableTask

    /** The export of [id] (BackupProjectCallFactory). */
    fun create(id: ResourceId): CancellableTask = export(id)
}
