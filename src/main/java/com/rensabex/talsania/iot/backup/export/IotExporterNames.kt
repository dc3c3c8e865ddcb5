package com.rensabex.talsania.iot.backup.export

import app.ellator.LabelResolver
import app.export.ExportOperations
import app.lighting.AppConfig
import api.TestResultApi
import app.cloud.CloudProject
import com.rensabex.talsania.core.CallRegistryItem
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.iot.backup.internal.IotNode
import exporting.NodeExportCalls
import app.model3.CertificateKeyPair
import app.model3.ContainerResult
import app.model3.LocalPipe
import app.model3.UnSyncedDevice
import app.model3.Project
import app.model3.ResourceId
import app.sync.CertificateSelector
import app.sync.ValidationState
import com.rensabex.talsania.core.AsyncCalls
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.iot.backup.download.BackupDownloader
import java.security.cert.X509Certificate

// The names the online backup's export (IotExporter) calls on the classes it works with.

internal fun <T> AsyncCalls.EventListener<T>.emit(value: T) = accept(value)

/** The project's export under the call factory's name (exportProject). */
internal fun ExportOperations.export(projectId: ResourceId.LocalId, projectName: String, projectContent: LabelResolver): Call<*> =
    exportProject(projectId, projectName, projectContent)

/** The project's certificate and key. */
internal val Project.identity: CertificateKeyPair get() = signingInfo

/** The project with the installation key the cloud's copy holds. */
internal fun Project.copy(privateKey: CertificateKeyPair): Project = copy(signingInfo = privateKey)

/** Stores the project as it is now (the download's save manager, update). */
internal fun BackupDownloader.save(project: Project): Call<Project> = update(project)

/** Which certificate the project keeps (selectCertificate). */
internal fun CertificateSelector.compare(local: X509Certificate, remote: X509Certificate?): ValidationState =
    selectCertificate(local, remote)

/** Whether the cloud's certificate (and so its installation key) is the one to keep. */
internal val ValidationState.isEqual: Boolean get() = isIgnored

/** The project's installation key (certificate and private key) the cloud metadata holds. */
internal val CloudProject.installationKey: CertificateKeyPair? get() = signingInfo

@Suppress("UNCHECKED_CAST")
internal val NodeExportCalls.groupCalls: List<CallRegistryItem> get() = groups as List<CallRegistryItem>

@Suppress("UNCHECKED_CAST")
internal val NodeExportCalls.zoneCalls: List<CallRegistryItem> get() = zones as List<CallRegistryItem>

@Suppress("UNCHECKED_CAST")
internal val NodeExportCalls.areaCalls: List<CallRegistryItem> get() = daylightAreas as List<CallRegistryItem>

/** A node the export uploaded, with the local item it was made from. */
internal val IotNode.IotGroupNode.item: Group get() = node

internal val IotNode.IotZoneNode.item: Zone get() = node

internal val IotNode.IotDaylightNode.item: SolnoTix get() = node

/** The project's backup state in the store (backupMetadata). */
internal fun LocalPipe.remote(): TestResultApi = backupMetadata()

/** The project's incomplete devices as the store keeps them. */
internal fun TestResultApi.getIncompleteUuids(projectId: ResourceId.LocalId): Call<List<UnSyncedDevice>> = getIncompleteDevices(projectId)

/** The project's backup state stored, [hasNewLocalTests] telling whether test results wait for the next backup. */
internal fun TestResultApi.saveProject(projectId: ResourceId.LocalId, hasNewLocalTests: Boolean): Call<Unit> =
    createOrUpdateTestResultBackupData(projectId, hasNewLocalTests)

internal val ContainerResult.contents: List<String> get() = members

/** The app version the export reports to its listener (the change tracker stores it with the project). */
internal val AppConfig.exportOrigin: String get() = appVersion
