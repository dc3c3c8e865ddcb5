/*
 * Maps a stored SolnoTix to and from its backup form, SolnoTixMetadataArgs, and turns that form
 * into JSON and back using the shared Moshi instance. toSolnoTix keeps only the name and area
 * address. findSensorTypes rebuilds Sensor objects from the backed-up sensor entries.
 */
package com.rensabex.talsania.backup.mapping

import com.rensabex.talsania.core.data.SolnoTix
import app.ellator.LabelResolver
import app.ellator.MoshiHolder
import app.ellator.createLookup
import app.logging.logDebug
import app.model3.Sensor
import app.model3.Ticks
import com.rensabex.talsania.core.data.SensorType
import app.model3.toLongValue
import java.util.Date

/**
 * The id is 0, both timestamps are set to now, and the light and sensor lists are empty.
 */
internal fun SolnoTixMetadataArgs.toSolnoTix(): SolnoTix {
    return SolnoTix(
        id = 0.toLongValue(),
        name = solnoTix.name,
        areaAddress = solnoTix.address.unbox_impl(),
        lights = emptyList(),
        sensors = emptyList(),
        createdAt = Date(),
        updatedAt = Date()
    )
}

internal fun toBackup(solnoTix: SolnoTix): SolnoTixMetadataArgs {
    val label = solnoTix.name ?: ""
    // A null name becomes "" in both the label and the metadata.
    val solnoTixMetadata = SolnoTixMetadata(solnoTix.name ?: "", Ticks.box(solnoTix.areaAddress))
    val targetMetadata = solnoTix.lights.map(TargetDeviceMapping::toTargetDeviceMetadata)
    val sensorMetadata = solnoTix.sensors.map(SensorMapping::toSensorMetadata)
    // The light count is passed as text, and the Date is the time of the backup.
    return SolnoTixMetadataArgs(
        label,
        solnoTixMetadata,
        targetMetadata,
        sensorMetadata,
        solnoTix.lights.size.toString(),
        Date(),
        solnoTix.updatedBy
    )
}

internal fun SolnoTixMetadataArgs.findSensorTypes(sensorTypes: List<SensorType>): List<Sensor> {
    // Sensors for which createSensor returns null are left out.
    return sensors.mapNotNull { it.createSensor(sensorTypes) }
}

internal fun toJson(args: SolnoTixMetadataArgs): LabelResolver {
    // Each time the lambda runs, args is copied with its input, turned into JSON and logged.
    return createLookup {
        args.copy(it).let { updated ->
            MoshiHolder.moshi
                .adapter(SolnoTixMetadataArgs::class.java)
                .toJson(updated)!!
                .also(::logDebug)
        }
    }
}

/**
 * The !! runs after logging, so a JSON null is logged and then throws.
 */
internal fun fromJson(json: String): SolnoTixMetadataArgs {
    return MoshiHolder.moshi
        .adapter(SolnoTixMetadataArgs::class.java)
        .fromJson(json)
        .also { logDebug(it.toString()) }!!
}
