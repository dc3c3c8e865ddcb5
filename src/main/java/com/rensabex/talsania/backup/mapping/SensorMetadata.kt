/*
 * Carries a sensor's brand, model and type text together with its commissioning notification and
 * optional sink table. It turns these into a Sensor once they are matched against a list of known
 * SensorType entries. Matching falls back in three passes. The commissioning outcome depends on
 * whether a sink table is present.
 */
package com.rensabex.talsania.backup.mapping

import com.rensabex.talsania.core.data.SensorType
import app.core.model.CommissioningOutcome
import app.core.model.GpCommissioningNotification
import app.core.model.SinkTable
import app.model3.Sensor
import java.util.Date

class SensorMetadata internal constructor(
    internal val brand: String,
    internal val model: String,
    internal val type: String,
    internal val commissioningNotification: GpCommissioningNotification,
    internal val optionalNotification: SinkTable?,
) {
    // Prefer a match on the type identifier, then on the name, then on brand and model alone.
    private fun findSensorType(sensorTypes: List<SensorType>) =
        sensorTypes.firstOrNull { sensorType ->
            sensorType.brand == brand && sensorType.model == model &&
                sensorType.typeIdentification.value == type
        } ?: sensorTypes.firstOrNull { sensorType ->
            sensorType.brand == brand && sensorType.model == model &&
                sensorType.name == type
        } ?: sensorTypes.firstOrNull { sensorType ->
            sensorType.brand == brand && sensorType.model == model
        }

    /**
     * Returns null only when no entry shares both brand and model. For example, if brand and model
     * match but type equals neither the identifier nor the name, the third pass returns the first
     * brand and model match.
     */
    fun createSensor(sensorTypes: List<SensorType>): Sensor? {
        return findSensorType(sensorTypes)?.let { sensorType ->
            val commissioningOutcome = optionalNotification?.let {
                // A sink table present yields the Default outcome carrying both values.
                CommissioningOutcome.Default(
                    commissioningNotification = commissioningNotification,
                    sinkTable = it,
                )
            } ?: run {
                CommissioningOutcome.NonSsku(commissioningNotification)
            }
            // id is fixed at 0, and the two timestamps come from separate Date() calls, so they
            // can differ slightly.
            Sensor(
                id = 0,
                params = commissioningOutcome,
                type = sensorType,
                createdAt = Date(),
                updatedAt = Date(),
            )
        }
    }
}
