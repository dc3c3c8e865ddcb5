/*
 * Matches sensor types from a device scheme against the locally stored ones by brand and model.
 * loadAllForResource first stores the scheme types that have no local match. It then loads the
 * scheme's sensors again and resolves them to the stored entries, so its result holds the local
 * records. Each step runs inside a Call built with callOn, and the inner calls are executed within
 * that block.
 */
package com.rensabex.talsania.sdk.features.greenpower

import api.SensorTypeApi
import app.calls.SchemeSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.core.ext.map
import com.rensabex.talsania.sdk.features.schemes.DeviceSchemeUpdateService
import app.model3.SchemeDefinition

internal data class SensorTypeTransformer(
    private val deviceSchemeUpdateService: DeviceSchemeUpdateService,
    private val sensorRepository: SensorTypeApi,
) {
    /** This transformer over the sensor types stored in [sensorRepository]. */
    fun sensorTypes(sensorRepository: SensorTypeApi) = copy(sensorRepository = sensorRepository)

    fun loadAllForResource(resource: SchemeSource): Call<List<SensorType>> =
        callOn {
            // Each missing type is added before resolving, so types that were absent can be
            // matched on the second load.
            findMissingLocally(resource)
                .execute()
                .forEach {
                    sensorRepository
                        .addType(it)
                        .execute()
                }

            // The scheme sensors are loaded here a second time, since findMissingLocally already
            // loaded them once.
            deviceSchemeUpdateService
                .loadSensors(SchemeDefinition(resource.name, resource.scheme))
                .map { resolveSensorTypes(it) }
                .execute()
        }

    fun findMissingLocally(resource: SchemeSource): Call<List<SensorType>> =
        callOn {
            val sensorTypes =
                deviceSchemeUpdateService
                    .loadSensors(SchemeDefinition(resource.name, resource.scheme))
                    .execute()
            matchSensorTypes(sensorTypes, true).execute()
        }

    fun resolveSensorTypes(sensorTypes: List<SensorType>): Call<List<SensorType>> =
        matchSensorTypes(sensorTypes = sensorTypes)

    // With removeIfMatched the types without a local match are returned, otherwise the matching local types
    private fun matchSensorTypes(
        sensorTypes: List<SensorType>,
        removeIfMatched: Boolean = false,
    ): Call<List<SensorType>> =
        callOn {
            sensorRepository.types()
                .execute()
                .let { localSensorTypes ->
                    sensorTypes.map { sensorType ->
                        val match =
                            localSensorTypes.firstOrNull {
                                // Only the first local type with equal brand and model is used, so
                                // other local entries with the same pair are never returned.
                                it.brand == sensorType.brand && it.model == sensorType.model
                            }
                        // Example: with removeIfMatched false, a scheme type found locally yields
                        // the local entry, and an unmatched one yields null, which filterNotNull
                        // drops.
                        if (match != null) {
                            if (removeIfMatched) null else match
                        } else {
                            if (removeIfMatched) sensorType else null
                        }
                    }
                }.filterNotNull()
        }
}
