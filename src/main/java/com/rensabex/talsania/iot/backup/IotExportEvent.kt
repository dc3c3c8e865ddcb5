/*
 * Describes, as a sealed tree of events, each step of a project export: upload of groups, daylight
 * areas and zones, removal of nodes and lights, light data upload, migration, finalizing and
 * download. Each stage usually has a Started and a Done pair, and per-item events name the entity
 * or light uuid they concern. Done events for a whole stage implement
 * BackupProgressSource.BackupProgressReader by exposing a CloudSyncProgress, so a consumer can
 * read progress without knowing the concrete event. Because every level is sealed, a when over
 * these types can be exhaustive.
 */
package com.rensabex.talsania.iot.backup

import app.model3.CloudSyncProgress
import app.model3.ResourceId

/**
 * The timestamp is taken when each instance is built, because every subclass calls this
 * constructor with no arguments. For the object singletons, it is taken once, on first access, so
 * every emission of the same object carries that same time.
 */
sealed class IotExportEvent(val timestampMillis: Long = System.currentTimeMillis()) {
    /**
     * Started and Exported frame the export of one project and carry the project model itself.
     */
    class Started(val project: app.model3.Project) : IotExportEvent()
    class Exported(val project: app.model3.Project) : IotExportEvent()

    /**
     * This nested Project shadows app.model3.Project inside the hierarchy, which is why the
     * project types here are written fully qualified.
     */
    sealed class Project : IotExportEvent() {
        class UploadStarted(val project: app.model3.Project) : Project()
        class UploadDone(val project: app.model3.Project) : Project()
    }

    /**
     * Each family has three kinds of event: a stage-start object, a stage-end data class carrying
     * progress, and per-item start and done events holding the core data entity.
     */
    sealed class FamilyUpload : IotExportEvent() {
        sealed class Groups : FamilyUpload() {
            object UploadStarted : Groups()
            /**
             * As a data class, its equality depends only on progress, not on the inherited
             * timestamp.
             */
            data class UploadDone(override val progress: CloudSyncProgress) : Groups(), BackupProgressSource.BackupProgressReader
            sealed class Group : Groups() {
                class UploadStarted(val group: com.rensabex.talsania.core.data.Group) : Group()
                class UploadDone(val group: com.rensabex.talsania.core.data.Group) : Group()
            }
        }

        sealed class DaylightAreas : FamilyUpload() {
            object UploadStarted : DaylightAreas()
            data class UploadDone(override val progress: CloudSyncProgress) : DaylightAreas(), BackupProgressSource.BackupProgressReader
            sealed class SolnoTix : DaylightAreas() {
                class UploadStarted(val solnoTix: com.rensabex.talsania.core.data.SolnoTix) : SolnoTix()
                class UploadDone(val solnoTix: com.rensabex.talsania.core.data.SolnoTix) : SolnoTix()
            }
        }

        sealed class Zones : FamilyUpload() {
            object UploadStarted : Zones()
            data class UploadDone(override val progress: CloudSyncProgress) : Zones(), BackupProgressSource.BackupProgressReader
            sealed class Zone : Zones() {
                class UploadStarted(val zone: com.rensabex.talsania.core.data.Zone) : Zone()
                class UploadDone(val zone: com.rensabex.talsania.core.data.Zone) : Zone()
            }
        }
    }

    /**
     * Removal events identify entities only by remote ids and a nullable name, with no core data
     * objects.
     */
    sealed class FamilyRemoval : IotExportEvent() {
        sealed class Node : FamilyRemoval() {
            object Started : Node()
            data class Done(override val progress: CloudSyncProgress) : Node(),
                BackupProgressSource.BackupProgressReader
            /**
             * A zone removal names its whole chain: the project, the group and the zone itself.
             */
            sealed class Zone : Node() {
                class RemovalStarted(
                    val projectId: ResourceId.RemoteId,
                    val groupId: ResourceId.RemoteId,
                    val zoneId: ResourceId.RemoteId,
                    val name: String?,
                ) : Zone()

                class RemovalDone(
                    val projectId: ResourceId.RemoteId,
                    val groupId: ResourceId.RemoteId,
                    val zoneId: ResourceId.RemoteId,
                    val name: String?,
                ) : Zone()
            }

            sealed class Group : Node() {
                class RemovalStarted(
                    val projectId: ResourceId.RemoteId,
                    val groupId: ResourceId.RemoteId,
                    val name: String?,
                ) : Group()

                class RemovalDone(
                    val projectId: ResourceId.RemoteId,
                    val groupId: ResourceId.RemoteId,
                    val name: String?,
                ) : Group()
            }

            /**
             * SolnoTix removal names a parentId rather than a groupId.
             */
            sealed class SolnoTix : Node() {
                class RemovalStarted(
                    val projectId: ResourceId.RemoteId,
                    val parentId: ResourceId.RemoteId,
                    val solnoTixId: ResourceId.RemoteId,
                    val name: String?,
                ) : SolnoTix()

                class RemovalDone(
                    val projectId: ResourceId.RemoteId,
                    val parentId: ResourceId.RemoteId,
                    val solnoTixId: ResourceId.RemoteId,
                    val name: String?,
                ) : SolnoTix()
            }
        }

        /**
         * Unlike Node, both ends of the light removal stage carry progress.
         */
        sealed class Light : FamilyRemoval() {
            data class Started(override val progress: CloudSyncProgress) : Light(),
                BackupProgressSource.BackupProgressReader
            data class Done(override val progress: CloudSyncProgress) : Light(),
                BackupProgressSource.BackupProgressReader
        }
    }

    sealed class Lights : IotExportEvent() {
        object AddToFamilyStarted : Lights()
        data class AddToFamilyDone(override val progress: CloudSyncProgress) : Lights(),
            BackupProgressSource.BackupProgressReader

        object RemovalFromFamilyStarted : Lights()
        data class RemovalFromFamilyDone(override val progress: CloudSyncProgress) : Lights(),
            BackupProgressSource.BackupProgressReader

        /**
         * Per-light events are keyed by a uuid string, not by a model object.
         */
        sealed class Light : Lights() {
            sealed class Upload : Light() {
                class Started(val uuid: String) : Upload()
                class Done(val uuid: String) : Upload()
            }

            sealed class Removal : Light() {
                class Started(val uuid: String) : Removal()
                class Done(val uuid: String) : Removal()
            }

            /**
             * Data class equality excludes timestampMillis, so two skips of the same light in the
             * same container compare equal even if they happen at different times.
             */
            data class UploadOfInvalidFirmwareLightSkipped(val lightUuid: String, val containerId: String) : Light()
            data class UploadOfFaultyLightSkipped(val lightUuid: String, val containerId: String) : Light()
        }
    }


    sealed class LightsData : IotExportEvent() {
        sealed class RemovalIncompleteDevices : LightsData() {
            object Started : RemovalIncompleteDevices()
            data class Done(override val progress: CloudSyncProgress) : RemovalIncompleteDevices(),
                BackupProgressSource.BackupProgressReader
        }

        sealed class UploadData : LightsData() {
            sealed class Migration : UploadData() {
                /**
                 * Migration events also carry the target version, so Started and Done for one
                 * light can be matched by uuid plus toVersion.
                 */
                class Started(val uuid: String, val toVersion: String) : Migration()
                class Done(val uuid: String, val toVersion: String) : Migration()
            }

            sealed class Schema : UploadData() {
                class Started(val uuid: String) : Schema()
                class Done(val uuid: String) : Schema()
            }

            object Started : UploadData()
            data class Done(override val progress: CloudSyncProgress) : UploadData(),
                BackupProgressSource.BackupProgressReader

            /**
             * These skip events carry only the light uuid, while the Lights.Light skip events also
             * carry a containerId.
             */
            data class UpdateOfInvalidFirmwareLightSkipped(val lightUuid: String) : UploadData()
            data class UpdateOfFaultyLightSkipped(val lightUuid: String) : UploadData()
        }

        sealed class FinalizeProject : LightsData() {
            object Started : FinalizeProject()
            data class Done(override val progress: CloudSyncProgress) : FinalizeProject(),
                BackupProgressSource.BackupProgressReader
        }

        /**
         * Both ends of the download stage carry a CloudSyncProgress, so progress can be read at
         * the start as well as at the end.
         */
        sealed class DownloadData : LightsData() {
            data class Started(override val progress: CloudSyncProgress) : DownloadData(),
                BackupProgressSource.BackupProgressReader
            data class Done(override val progress: CloudSyncProgress) : DownloadData(),
                BackupProgressSource.BackupProgressReader
        }
    }

    sealed class CurrentState : IotExportEvent() {
        /**
         * This takes a plain ResourceId, not a ResourceId.RemoteId as the removal events do.
         */
        class DownloadStarted(val id: ResourceId) : CurrentState()
        class DownloadDone(val id: ResourceId) : CurrentState()
    }

    /**
     * The companion has no members here, but it gives a target for extension members declared on
     * IotExportEvent.Companion.
     */
    companion object
}
