/*
 * Defines the events an import reports while it runs, as one sealed hierarchy, so a `when` over
 * IotImportEvent can be checked for every case by the compiler. Each event gets timestampMillis
 * from the system clock when it is constructed, because every subclass calls the base constructor
 * without arguments and so takes the default. The Download branch holds start and finish markers
 * keyed by project id, light uuid or container id, plus CloudSyncProgress carriers. The Database
 * branch holds mostly Started/Done pairs per entity and operation. Download events compare by
 * payload alone, while Database events keep reference equality.
 */
package com.rensabex.talsania.iot.backup

import app.model3.CloudSyncProgress
import app.model3.ResourceId
import app.model3.Project
import app.model3.Switch2

/**
 * timestampMillis is a default constructor argument, so System.currentTimeMillis() is read once
 * per instance when the event is built, not when it is consumed or logged. No equals or hashCode
 * below takes it into account.
 */
sealed class IotImportEvent(val timestampMillis: Long = System.currentTimeMillis()) {

    /**
     * This top-level Started is a different class from Download.Started and the other nested
     * Started types. Inside each nested class, a bare `Started` resolves to the innermost
     * declaration, not to this one.
     */
    class Started(val id: ResourceId) : IotImportEvent()

    /**
     * The annotation covers every class nested in Download, so the constant-condition inspection
     * is silenced across all the hand-written equals methods below.
     */
    @Suppress("KotlinConstantConditions")
    sealed class Download : IotImportEvent() {
        /**
         * Equality, hash and text for Download events are written by hand and use only the
         * payload. Two instances built at different times with the same projectId are therefore
         * equal and hash alike, even though their timestampMillis differ.
         */
        class Started(val projectId: ResourceId) :
            Download() {

            /**
             * Inside this class `Started` names Download.Started itself. An IotImportEvent.Started
             * or a ProjectTree.Started with the same projectId is never equal to it.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Started) return false

                if (projectId != other.projectId) return false

                return true
            }

            /**
             * The hash uses only projectId, matching equals, so equal objects share a hash. Adding
             * Download.Started(p) twice to a HashSet leaves one element.
             */
            override fun hashCode(): Int {
                var result = projectId.hashCode()
                return result
            }

            override fun toString(): String {
                return "Started(projectId=$projectId)"
            }

        }

        /**
         * Done(p) and Started(p) for the same project are never equal, because each equals checks
         * its own class before comparing the field.
         */
        class Done(
            val projectId: ResourceId
        ) : Download() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Done) return false

                if (projectId != other.projectId) return false

                return true
            }

            override fun hashCode(): Int {
                var result = projectId.hashCode()
                return result
            }

            override fun toString(): String {
                return "Done(projectId=$projectId)"
            }

        }

        /**
         * LightsData groups two kinds of event. The three progress events carry a
         * CloudSyncProgress through the BackupProgressSource.BackupProgressWriter interface, while
         * the nested Light events mark single lights by uuid.
         */
        sealed class LightsData : Download() {
            /**
             * progress overrides a member of BackupProgressWriter, so code holding the interface
             * type can read it without knowing which writer class it has.
             */
            class Started(
                override val progress: CloudSyncProgress
            ) : LightsData(), BackupProgressSource.BackupProgressWriter {

                /**
                 * Equality delegates to CloudSyncProgress.equals, so two Started events are equal
                 * exactly when their progress values are equal by that type's rules.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Started) return false

                    if (progress != other.progress) return false

                    return true
                }

                override fun hashCode(): Int {
                    var result = progress.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "Started(progress=$progress)"
                }
            }

            /**
             * InProgress and Started in this branch hold the same kind of payload but are separate
             * classes. A progress value wrapped in one never equals the same value wrapped in the
             * other.
             */
            class InProgress(
                override val progress: CloudSyncProgress
            ) : LightsData(), BackupProgressSource.BackupProgressWriter {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is InProgress) return false

                    // Here `this.progress` and a bare `progress` name the same property; the
                    // qualifier changes nothing.
                    if (this.progress != other.progress) return false

                    return true
                }

                override fun hashCode(): Int {
                    var result = progress.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "InProgress(progress=$progress)"
                }
            }

            /**
             * This Done is distinct from Download.Done, which holds a projectId, and from
             * Light.Done, which holds a uuid. A `when` branch on LightsData.Done matches neither
             * of those.
             */
            class Done(
                override val progress: CloudSyncProgress
            ) : LightsData(), BackupProgressSource.BackupProgressWriter {

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Done) return false

                    if (progress != other.progress) return false

                    return true
                }

                override fun hashCode(): Int {
                    var result = progress.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "Done(progress=$progress)"
                }
            }


            /**
             * Light events sit under LightsData but do not implement BackupProgressWriter. They
             * carry no progress, and code reading progress through that interface cannot reach
             * them.
             */
            sealed class Light : LightsData() {
                /**
                 * uuid is compared with String.equals, which is case-sensitive, so Started("ab")
                 * and Started("AB") are unequal.
                 */
                class Started(val uuid: String) : Light() {

                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true
                        if (other !is Started) return false
                        if (uuid != other.uuid) return false
                        return true
                    }

                    override fun hashCode(): Int {
                        var result = uuid.hashCode()
                        return result
                    }

                    override fun toString(): String {
                        return "Started(uuid=$uuid)"
                    }
                }

                /**
                 * Light.Done(u) never equals Light.Started(u), since each equals checks its own
                 * class before comparing uuid.
                 */
                class Done(val uuid: String) : Light() {

                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true
                        if (other !is Done) return false
                        if (uuid != other.uuid) return false
                        return true
                    }

                    override fun hashCode(): Int {
                        var result = uuid.hashCode()
                        return result
                    }

                    override fun toString(): String {
                        return "Done(uuid=$uuid)"
                    }
                }

            }
        }

        /**
         * ContainerLights repeats the LightsData layout for containers. Started, InProgress and
         * Done carry CloudSyncProgress as writers, and Container events key single containers by
         * containerId. The writer classes are declared in a different order here, which affects
         * neither matching nor equality.
         */
        sealed class ContainerLights : Download() {
            class InProgress(
                override val progress: CloudSyncProgress
            ) : ContainerLights(), BackupProgressSource.BackupProgressWriter {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is InProgress) return false

                    if (this.progress != other.progress) return false

                    return true
                }

                override fun hashCode(): Int {
                    var result = progress.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "InProgress(progress=$progress)"
                }
            }

            class Done(
                override val progress: CloudSyncProgress
            ) : ContainerLights(), BackupProgressSource.BackupProgressWriter {

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Done) return false

                    if (progress != other.progress) return false

                    return true
                }

                override fun hashCode(): Int {
                    var result = progress.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "Done(progress=$progress)"
                }
            }

            class Started(
                override val progress: CloudSyncProgress
            ) : ContainerLights(), BackupProgressSource.BackupProgressWriter {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Started) return false

                    if (progress != other.progress) return false

                    return true
                }

                override fun hashCode(): Int {
                    var result = progress.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "Started(progress=$progress)"
                }
            }

            /**
             * Container events carry only a String containerId and no progress, like the Light
             * events.
             */
            sealed class Container : ContainerLights() {
                class Started(val containerId: String) : Container() {

                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true
                        if (other !is Started) return false

                        if (containerId != other.containerId) return false

                        return true
                    }

                    override fun hashCode(): Int {
                        var result = containerId.hashCode()
                        return result
                    }

                    override fun toString(): String {
                        return "Started(containerId=$containerId)"
                    }
                }

                class Done(val containerId: String) : Container() {

                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true
                        if (other !is Done) return false

                        if (containerId != other.containerId) return false

                        return true
                    }

                    override fun hashCode(): Int {
                        var result = containerId.hashCode()
                        return result
                    }

                    override fun toString(): String {
                        return "Done(containerId=$containerId)"
                    }
                }

            }

        }

        /**
         * ProjectTree keeps a private projectId, and each subclass passes its own public projectId
         * up to it. Within the subclasses, equals, hashCode and toString read the subclass's own
         * property.
         */
        sealed class ProjectTree(
            private val projectId: ResourceId
        ) : Download() {
            /**
             * This Started has the same field and toString text as Download.Started, so both print
             * "Started(projectId=...)"; only the runtime class tells them apart.
             */
            class Started(val projectId: ResourceId) :
                ProjectTree(projectId = projectId) {

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Started) return false

                    if (projectId != other.projectId) return false

                    return true
                }

                override fun hashCode(): Int {
                    var result = projectId.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "Started(projectId=$projectId)"
                }

            }

            /**
             * Done likewise prints exactly like Download.Done, for example "Done(projectId=p)" for
             * both.
             */
            class Done(
                val projectId: ResourceId
            ) : ProjectTree(projectId = projectId) {

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Done) return false

                    if (projectId != other.projectId) return false

                    return true
                }

                override fun hashCode(): Int {
                    var result = projectId.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "Done(projectId=$projectId)"
                }

            }
        }
    }

    /**
     * Database events do not override equals or hashCode, so they use reference equality. Two
     * UpdateStarted built from the same payload are different keys in a set, unlike the Download
     * events above.
     */
    sealed class Database : IotImportEvent() {
        /**
         * The nested class is named Zone, which shadows the domain Zone type. For that reason
         * every field here spells out com.rensabex.talsania.core.data.Zone in full.
         */
        sealed class Zone : Database() {

            /**
             * Each operation here has a Started and a Done class. The update's Done also carries
             * the resulting value, so UpdateDone holds both zone and updatedZone.
             */
            class UpdateStarted(
                val zone: com.rensabex.talsania.core.data.Zone
            ) : Zone()

            class UpdateDone(
                val zone: com.rensabex.talsania.core.data.Zone,
                val updatedZone: com.rensabex.talsania.core.data.Zone
            ) : Zone()

            class RemovalStarted(
                val zone: com.rensabex.talsania.core.data.Zone
            ) : Zone()

            class RemovalDone(
                val zone: com.rensabex.talsania.core.data.Zone
            ) : Zone()

            class UpdateConfigurationStarted(
                val zone: com.rensabex.talsania.core.data.Zone
            ) : Zone()

            class UpdateConfigurationDone(
                val zone: com.rensabex.talsania.core.data.Zone
            ) : Zone()
        }

        /**
         * Inside Database, this Project shadows the imported app.model3.Project. That is why
         * UpdateDone spells out app.model3.Project in full, while Imported, declared outside
         * Database, can use the short name.
         */
        sealed class Project : Database() {

            class UpdateStarted(
                val id: ResourceId
            ) : Project()

            class UpdateDone(
                val id: ResourceId,
                val updatedProject: app.model3.Project
            ) : Project()
        }

        sealed class Switch : Database() {

            class UpdateStarted(
                val switch: Switch2
            ) : Switch()

            /**
             * updatedSwitch is private, so outside this class only the switch passed in can be
             * read. The same holds for MoveToZoneDone below.
             */
            class UpdateDone(
                val switch: Switch2,
                private val updatedSwitch: Switch2
            ) : Switch()

            class RemovalStarted(
                val switch: Switch2
            ) : Switch()

            class RemovalDone(
                val switch: Switch2
            ) : Switch()

            /**
             * Both classes of the zone-move pair carry the target zone, so a consumer can pair a
             * Started with its Done by switch and zone.
             */
            class MoveToZoneStarted(
                val switch: Switch2,
                val zone: com.rensabex.talsania.core.data.Zone
            ) : Switch()

            class MoveToZoneDone(
                val switch: Switch2,
                private val updatedSwitch: Switch2,
                val zone: com.rensabex.talsania.core.data.Zone
            ) : Switch()

            class RemovalFromZoneStarted(
                val switch: Switch2
            ) : Switch()

            class RemovalFromZoneDone(
                val switch: Switch2
            ) : Switch()


        }

        /**
         * This nested Sensor shadows app.model3.Sensor inside Database, so every field writes that
         * type in full.
         */
        sealed class Sensor : Database() {

            /**
             * SolnoTix is written in full because Database.SolnoTix, a sibling of Sensor, is what
             * the short name would resolve to in this scope.
             */
            class MoveToSolnoTixStarted(
                val sensor: app.model3.Sensor,
                val solnoTix: com.rensabex.talsania.core.data.SolnoTix
            ) : Sensor()

            /**
             * updatedSolnoTix is private, so code outside this class sees only the area the
             * sensor was moved into, not the result.
             */
            class MoveToSolnoTixDone(
                val sensor: app.model3.Sensor,
                val solnoTix: com.rensabex.talsania.core.data.SolnoTix,
                private val updatedSolnoTix: com.rensabex.talsania.core.data.SolnoTix
            ) : Sensor()

            class RemovalFromSolnoTixStarted(
                val sensor: app.model3.Sensor
            ) : Sensor()

            class RemovalFromSolnoTixDone(
                val sensor: app.model3.Sensor
            ) : Sensor()

            class UpdateStarted(
                val sensor: app.model3.Sensor
            ) : Sensor()

            class UpdateDone(
                val sensor: app.model3.Sensor,
                private val updatedSensor: app.model3.Sensor
            ) : Sensor()

            class RemovalStarted(
                val sensor: app.model3.Sensor
            ) : Sensor()

            class RemovalDone(
                val sensor: app.model3.Sensor
            ) : Sensor()

            /**
             * Zone is written in full for the same reason: Database.Zone is in scope here and
             * would capture the short name.
             */
            class MoveToZoneStarted(
                val sensor: app.model3.Sensor,
                val zone: com.rensabex.talsania.core.data.Zone
            ) : Sensor()

            class MoveToZoneDone(
                val sensor: app.model3.Sensor,
                private val updatedSensor: app.model3.Sensor,
                val zone: com.rensabex.talsania.core.data.Zone
            ) : Sensor()

            class RemovalFromZoneStarted(
                val sensor: app.model3.Sensor
            ) : Sensor()

            class RemovalFromZoneDone(
                val sensor: app.model3.Sensor
            ) : Sensor()

        }

        /**
         * Lights combines four singleton objects, which mark the start and end of the import and
         * of its data step, with the per-light operations grouped under Light.
         */
        sealed class Lights : Database() {

            /**
             * A Kotlin object is created once, on first access. Its timestampMillis is fixed at
             * that moment, so every later use of ImportStarted reports that same time, not the
             * time it is sent.
             */
            object ImportStarted : Lights()

            object ImportDone : Lights()

            object ImportDataStarted : Lights()

            object ImportDataDone : Lights()

            /**
             * The nested class is named Light, so fields use
             * com.rensabex.talsania.core.data.Light in full to reach the domain type.
             */
            sealed class Light : Lights() {
                /**
                 * Light operations use one sealed class per operation, each holding Started and
                 * Done. Zone, Switch, Sensor and Gateway use flat names such as UpdateStarted
                 * instead. With this layout, a `when` can match a whole operation, such as
                 * MoveToSolnoTix, as a single type.
                 */
                sealed class MoveToSolnoTix : Light() {

                    class Started(
                        val light: com.rensabex.talsania.core.data.Light,
                        val solnoTix: com.rensabex.talsania.core.data.SolnoTix
                    ) : MoveToSolnoTix()

                    /**
                     * Here updatedSolnoTix is public, unlike the private field in
                     * Sensor.MoveToSolnoTixDone, so consumers can read the resulting area.
                     */
                    class Done(
                        val light: com.rensabex.talsania.core.data.Light,
                        val solnoTix: com.rensabex.talsania.core.data.SolnoTix,
                        val updatedSolnoTix: com.rensabex.talsania.core.data.SolnoTix
                    ) : MoveToSolnoTix()

                }

                sealed class Update : Light() {
                    class Started(
                        val light: com.rensabex.talsania.core.data.Light
                    ) : Update()

                    /**
                     * Both light and updatedLight are public here, unlike the private updated
                     * fields in Switch, Sensor and Gateway.
                     */
                    class Done(
                        val light: com.rensabex.talsania.core.data.Light,
                        val updatedLight: com.rensabex.talsania.core.data.Light
                    ) : Update()
                }

                sealed class MoveToZone : Light() {
                    class Started(
                        val light: com.rensabex.talsania.core.data.Light,
                        val zone: com.rensabex.talsania.core.data.Zone
                    ) : MoveToZone()

                    /**
                     * MoveToZone.Done carries only the light and the zone, with no updated copy of
                     * the light.
                     */
                    class Done(
                        val light: com.rensabex.talsania.core.data.Light,
                        val zone: com.rensabex.talsania.core.data.Zone
                    ) : MoveToZone()
                }

                sealed class RemovalFromSolnoTix : Light() {
                    class Started(
                        val light: com.rensabex.talsania.core.data.Light
                    ) : RemovalFromSolnoTix()

                    class Done(
                        val light: com.rensabex.talsania.core.data.Light
                    ) : RemovalFromSolnoTix()
                }

                sealed class Removal : Light() {
                    class Started(
                        val light: com.rensabex.talsania.core.data.Light
                    ) : Removal()

                    class Done(
                        val light: com.rensabex.talsania.core.data.Light
                    ) : Removal()
                }

                sealed class UpdateConfiguration : Light() {
                    class Started(val light: com.rensabex.talsania.core.data.Light) : UpdateConfiguration()

                    class Done(
                        val light: com.rensabex.talsania.core.data.Light
                    ) : UpdateConfiguration()
                }

                sealed class RemovalFromZone : Light() {
                    class Started(
                        val light: com.rensabex.talsania.core.data.Light
                    ) : RemovalFromZone()

                    class Done(
                        val light: com.rensabex.talsania.core.data.Light
                    ) : RemovalFromZone()
                }


            }

        }

        /**
         * The nested class is named SolnoTix, so the domain type is written fully qualified in
         * each field.
         */
        sealed class SolnoTix : Database() {

            /**
             * UpdateDone holds both the SolnoTix passed in and updatedSolnoTix, and both are
             * public.
             */
            class UpdateStarted(
                val solnoTix: com.rensabex.talsania.core.data.SolnoTix
            ) : SolnoTix()

            class UpdateDone(
                val solnoTix: com.rensabex.talsania.core.data.SolnoTix,
                val updatedSolnoTix: com.rensabex.talsania.core.data.SolnoTix
            ) : SolnoTix()

            class RemovalStarted(
                val solnoTix: com.rensabex.talsania.core.data.SolnoTix
            ) : SolnoTix()

            class RemovalDone(
                val solnoTix: com.rensabex.talsania.core.data.SolnoTix
            ) : SolnoTix()

        }

        /**
         * Groups holds the per-group operations in Group and two singleton markers, ImportStarted
         * and ImportDone. Like the Lights objects, each marker's timestamp is fixed once, when it
         * is first accessed.
         */
        sealed class Groups : Database() {

            /**
             * The nested class is named Group, so fields use
             * com.rensabex.talsania.core.data.Group in full.
             */
            sealed class Group : Groups() {
                class UpdateStarted(
                    val group: com.rensabex.talsania.core.data.Group
                ) : Group()

                class UpdateDone(
                    val group: com.rensabex.talsania.core.data.Group,
                    val updatedGroup: com.rensabex.talsania.core.data.Group
                ) : Group()

                class RemovalStarted(
                    val group: com.rensabex.talsania.core.data.Group
                ) : Group()

                class RemovalDone(
                    val group: com.rensabex.talsania.core.data.Group
                ) : Group()

                class UpdateConfigurationStarted(
                    val group: com.rensabex.talsania.core.data.Group
                ) : Group()

                class UpdateConfigurationDone(
                    val group: com.rensabex.talsania.core.data.Group
                ) : Group()
            }


            object ImportStarted : Groups()

            object ImportDone : Groups()

        }

        /**
         * This nested Gateway shadows app.model3.Gateway inside Database, so every field writes
         * that type in full.
         */
        sealed class Gateway : Database() {
            class MoveToZoneStarted(
                val gateway: app.model3.Gateway,
                val zone: com.rensabex.talsania.core.data.Zone
            ) : Gateway()

            class MoveToZoneDone(
                val gateway: app.model3.Gateway,
                val zone: com.rensabex.talsania.core.data.Zone
            ) : Gateway()

            class RemovalFromZoneStarted(
                val gateway: app.model3.Gateway
            ) : Gateway()

            class RemovalFromZoneDone(
                val gateway: app.model3.Gateway
            ) : Gateway()

            class UpdateStarted(
                val gateway: app.model3.Gateway
            ) : Gateway()

            class UpdateDone(
                val gateway: app.model3.Gateway,
                private val updatedGateway: app.model3.Gateway
            ) : Gateway()

            class RemovalStarted(
                val gateway: app.model3.Gateway
            ) : Gateway()

            class RemovalDone(
                val gateway: app.model3.Gateway
            ) : Gateway()

        }

    }

    /**
     * Imported is a direct subclass of IotImportEvent, so `Project` here resolves to the imported
     * app.model3.Project. Its id is private, so outside the class only updatedProject can be read.
     */
    class Imported(
        private val id: ResourceId,
        val updatedProject: Project
    ) : IotImportEvent()

}
