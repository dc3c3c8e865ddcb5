@file:JvmName("ExportMetadataNames")

package com.rensabex.talsania.backup.mapping

import app.cloud.CloudProject
import app.ellator.LabelResolver
import app.lighting.AppConfig
import app.model3.Account
import app.model3.Project
import app.model3.UnSyncedDevice
import com.rensabex.talsania.core.data.Group

// The project metadata of the online backup under the names the export (IotExporter) calls.

/** The project's metadata as the cloud stores it (projectToJson). */
fun createProjectMetadata(
    project: Project,
    projectItemsCountMetadata: ProjectContext,
    config: AppConfig,
    account: Account?,
    unSyncedDevices: List<UnSyncedDevice>?
): LabelResolver = projectToJson(project, projectItemsCountMetadata, config, account, unSyncedDevices)

/** The incomplete devices a project's cloud metadata records (parseIncompleteDevices). */
fun decodeIncompleteDeviceUuids(json: String): List<UnSyncedDevice> = parseIncompleteDevices(json)

/** A project's cloud metadata (parseProjectMetadata). */
fun decodeProjectMetadata(json: String): CloudProject = parseProjectMetadata(json)

/** The counts of a project's groups, zones, daylight areas and lights (summarizeGroups). */
fun projectItemsCountMetadata(groups: List<Group>): ProjectContext = summarizeGroups(groups)
