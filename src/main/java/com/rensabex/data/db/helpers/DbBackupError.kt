/*
 * Models failures as a sealed family of records, each of which Moshi can write to and read from
 * JSON, carrying a message, a timestamp and the identifiers of the project, group, zone or device
 * involved. TalsaNiaError failures come in through DbBackupErrorFactory.fromError, which picks the
 * subclass by the failure's runtime type and copies its fields across unchanged. Each subclass
 * passes its own fixed tag string to the base constructor along with the message and timestamp it
 * receives. Because the base is sealed, every subclass is declared here, so a when over
 * DbBackupError can cover all cases without an else branch.
 */
package com.rensabex.data.db.helpers

import com.rensabex.talsania.data.models.TalsaNiaError
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * message and timestamp are vals that every subclass inherits, but type is a plain constructor
 * parameter, so the tag a subclass supplies, such as "zone-upload", is not kept as a property on
 * the instance.
 */
sealed class DbBackupError constructor(
    @Json(name = "_type") type: String,
    @Json(name = "_message") val message: String,
    @Json(name = "_timestamp") val timestamp: Date
) {

    // TalsaNia Errors

    @JsonClass(generateAdapter = true)
    class ProjectDownloadError(
        @Json(name = "id") val id: String,
        message: String,
        timestamp: Date
    ) : DbBackupError("project_download", message, timestamp)

    /**
     * Unlike ProjectDownloadError, whose id is a String, this record identifies the project by a
     * Long id plus its name, written under the JSON keys id and name.
     */
    @JsonClass(generateAdapter = true)
    class ProjectUploadError(
        @Json(name = "id") val id: Long,
        @Json(name = "name") val name: String,
        message: String,
        timestamp: Date
    ) : DbBackupError("project-upload", message, timestamp)

    /**
     * Has the same fields and JSON keys as ProjectUploadError; the two differ only in the tag
     * passed to the base.
     */
    @JsonClass(generateAdapter = true)
    class GroupUploadError(
        @Json(name = "id") val id: Long,
        @Json(name = "name") val name: String,
        message: String,
        timestamp: Date
    ) : DbBackupError("group-upload", message, timestamp)

    /**
     * Has the same shape as GroupUploadError, with the id and name here referring to a zone rather
     * than a group.
     */
    @JsonClass(generateAdapter = true)
    class ZoneUploadError(
        @Json(name = "id") val id: Long,
        @Json(name = "name") val name: String,
        message: String,
        timestamp: Date
    ) : DbBackupError("zone-upload", message, timestamp)

    /**
     * A delete failure records the same id and name pair as an upload failure, so only the tag
     * string tells the two apart.
     */
    @JsonClass(generateAdapter = true)
    class GroupDeleteError(
        @Json(name = "id") val id: Long,
        @Json(name = "name") val name: String,
        message: String,
        timestamp: Date
    ) : DbBackupError("group-delete", message, timestamp)

    @JsonClass(generateAdapter = true)
    class ZoneDeleteError(
        @Json(name = "id") val id: Long,
        @Json(name = "name") val zoneName: String,
        message: String,
        timestamp: Date
    ) : DbBackupError("zone-delete", message, timestamp)

    /**
     * groupName is written under "name", as in the other group records, so JSON readers see id and
     * name whichever group operation failed.
     */
    @JsonClass(generateAdapter = true)
    class GroupDeviceDownloadError(
        @Json(name = "id") val id: Long,
        @Json(name = "name") val groupName: String,
        message: String,
        timestamp: Date
    ) : DbBackupError("group-device-download", message, timestamp)

    /**
     * Mirrors GroupDeviceDownloadError for zones, with zoneName written under the "name" key.
     */
    @JsonClass(generateAdapter = true)
    class ZoneDeviceDownloadError(
        @Json(name = "id") val id: Long,
        @Json(name = "name") val zoneName: String,
        message: String,
        timestamp: Date
    ) : DbBackupError("zone-device-download", message, timestamp)

    /**
     * Adds the device's UUID under "uuid" to the group id and name, so one record pinpoints both
     * the group and the device being added.
     */
    @JsonClass(generateAdapter = true)
    class GroupAddDeviceError(
        @Json(name = "id") val id: Long,
        @Json(name = "name") val groupName: String,
        @Json(name = "uuid") val deviceUuid: String,
        message: String,
        timestamp: Date
    ) : DbBackupError("group-add-device", message, timestamp)

    /**
     * Same three identifiers as GroupAddDeviceError, with the id and name belonging to a zone.
     */
    @JsonClass(generateAdapter = true)
    class ZoneAddDeviceError(
        @Json(name = "id") val id: Long,
        @Json(name = "name") val zoneName: String,
        @Json(name = "uuid") val deviceUuid: String,
        message: String,
        timestamp: Date
    ) : DbBackupError("zone-add-device", message, timestamp)

    /**
     * Carries the same id, name and uuid keys as GroupAddDeviceError; only the tag separates an
     * add failure from a remove failure.
     */
    @JsonClass(generateAdapter = true)
    class GroupRemoveDeviceError(
        @Json(name = "id") val id: Long,
        @Json(name = "name") val groupName: String,
        @Json(name = "uuid") val deviceUuid: String,
        message: String,
        timestamp: Date
    ) : DbBackupError("group-remove-device", message, timestamp)

    /**
     * Zone counterpart of GroupRemoveDeviceError, again mapping zoneName to the "name" key.
     */
    @JsonClass(generateAdapter = true)
    class ZoneRemoveDeviceError(
        @Json(name = "id") val id: Long,
        @Json(name = "name") val zoneName: String,
        @Json(name = "uuid") val deviceUuid: String,
        message: String,
        timestamp: Date
    ) : DbBackupError("zone-remove-device", message, timestamp)

    // TalsaNia Device Data Errors
    @JsonClass(generateAdapter = true)
    class DeviceDataCreateError(
        @Json(name = "address") val lightAddress: String,
        @Json(name = "name") val lightName: String,
        @Json(name = "device_data") val deviceData: List<String>,
        message: String,
        timestamp: Date
    ) : DbBackupError("device-data-create", message, timestamp)

    /**
     * Uses the same fields as DeviceDataCreateError: the device is keyed by its address and name,
     * not by a numeric id, and deviceData is written as a JSON array of strings under device_data.
     */
    @JsonClass(generateAdapter = true)
    class DeviceDataUpdateError(
        @Json(name = "address") val lightAddress: String,
        @Json(name = "name") val lightName: String,
        @Json(name = "device_data") val deviceData: List<String>,
        message: String,
        timestamp: Date
    ) : DbBackupError("device-data-update", message, timestamp)

    /**
     * Unlike the create and update records, this one carries no device_data, only the address and
     * name of the device whose data failed to download.
     */
    @JsonClass(generateAdapter = true)
    class DeviceDataDownloadError(
        @Json(name = "address") val lightAddress: String,
        @Json(name = "name") val lightName: String,
        message: String,
        timestamp: Date
    ) : DbBackupError("device-data-download", message, timestamp)

    /**
     * fromType and toType are kept as strings under from_type and to_type, so the record shows
     * both ends of the attempted migration.
     */
    @JsonClass(generateAdapter = true)
    class DeviceTypeMigrationError(
        @Json(name = "address") val lightAddress: String,
        @Json(name = "name") val lightName: String,
        @Json(name = "from_type") val fromType: String,
        @Json(name = "to_type") val toType: String,
        message: String,
        timestamp: Date
    ) : DbBackupError("device-type-migration", message, timestamp)

    /**
     * Naming the companion makes fromError callable as DbBackupError.fromError(error) or as
     * DbBackupError.DbBackupErrorFactory.fromError(error). For example, a
     * TalsaNiaError.ZoneDeleteFailure with id 7 and zoneName "Hall" becomes a ZoneDeleteError with
     * id 7 and zoneName "Hall", which Moshi then writes with "Hall" under the "name" key.
     */
    companion object DbBackupErrorFactory {

        // Copies each TalsaNiaError failure into the subclass with the matching name, field
        // for field. The when has no else branch, so a new TalsaNiaError subtype will not
        // compile until it gets a branch here.
        fun fromError(error: TalsaNiaError): DbBackupError = when (error) {
            is TalsaNiaError.ProjectDownloadFailure -> ProjectDownloadError(
                id = error.id,
                message = error.message,
                timestamp = error.timestamp
            )

            is TalsaNiaError.ProjectUploadFailure -> ProjectUploadError(
                id = error.id,
                name = error.name,
                message = error.message,
                timestamp = error.timestamp
            )

            is TalsaNiaError.GroupUploadFailure -> GroupUploadError(
                id = error.id,
                name = error.name,
                message = error.message,
                timestamp = error.timestamp
            )

            is TalsaNiaError.ZoneUploadFailure -> ZoneUploadError(
                id = error.id,
                name = error.name,
                message = error.message,
                timestamp = error.timestamp
            )

            is TalsaNiaError.GroupDeleteFailure -> GroupDeleteError(
                id = error.id,
                name = error.name,
                message = error.message,
                timestamp = error.timestamp
            )

            is TalsaNiaError.ZoneDeleteFailure -> ZoneDeleteError(
                id = error.id,
                zoneName = error.zoneName,
                message = error.message,
                timestamp = error.timestamp
            )

            is TalsaNiaError.GroupDeviceDownloadFailure -> GroupDeviceDownloadError(
                id = error.id,
                groupName = error.groupName,
                message = error.message,
                timestamp = error.timestamp
            )

            is TalsaNiaError.ZoneDeviceDownloadFailure -> ZoneDeviceDownloadError(
                id = error.id,
                zoneName = error.zoneName,
                message = error.message,
                timestamp = error.timestamp
            )

            is TalsaNiaError.GroupAddDeviceFailure -> GroupAddDeviceError(
                id = error.id,
                groupName = error.groupName,
                deviceUuid = error.deviceUuid,
                message = error.message,
                timestamp = error.timestamp
            )

            is TalsaNiaError.ZoneAddDeviceFailure -> ZoneAddDeviceError(
                id = error.id,
                zoneName = error.zoneName,
                deviceUuid = error.deviceUuid,
                message = error.message,
                timestamp = error.timestamp
            )

            is TalsaNiaError.GroupRemoveDeviceFailure -> GroupRemoveDeviceError(
                id = error.id,
                groupName = error.groupName,
                deviceUuid = error.deviceUuid,
                message = error.message,
                timestamp = error.timestamp
            )

            is TalsaNiaError.ZoneRemoveDeviceFailure -> ZoneRemoveDeviceError(
                id = error.id,
                zoneName = error.zoneName,
                deviceUuid = error.deviceUuid,
                message = error.message,
                timestamp = error.timestamp
            )

            is TalsaNiaError.DeviceDataCreateFailure -> DeviceDataCreateError(
                lightAddress = error.lightAddress,
                lightName = error.lightName,
                deviceData = error.deviceData,
                message = error.message,
                timestamp = error.timestamp
            )

            is TalsaNiaError.DeviceDataUpdateFailure -> DeviceDataUpdateError(
                lightAddress = error.lightAddress,
                lightName = error.lightName,
                deviceData = error.deviceData,
                message = error.message,
                timestamp = error.timestamp
            )

            is TalsaNiaError.DeviceDataDownloadFailure -> DeviceDataDownloadError(
                lightAddress = error.lightAddress,
                lightName = error.lightName,
                message = error.message,
                timestamp = error.timestamp
            )

            is TalsaNiaError.DeviceTypeMigrationFailure -> DeviceTypeMigrationError(
                lightAddress = error.lightAddress,
                lightName = error.lightName,
                fromType = error.fromType,
                toType = error.toType,
                message = error.message,
                timestamp = error.timestamp
            )
        }
    }
}
