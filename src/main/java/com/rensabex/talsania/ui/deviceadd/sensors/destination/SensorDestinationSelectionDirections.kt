/*
 * Builds the navigation directions to the add-sensor destination. The private ToAddSensor holds
 * the type id and optional group and zone ids, and turns them into a Bundle each time its
 * arguments are read.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.destination

import android.os.Bundle
import androidx.navigation.NavDirections
import com.rensabex.talsania.R

object SensorDestinationSelectionDirections {
    private data class ToAddSensor(
        val typeId: Long,
        val groupId: String?,
        val zoneId: String?
    ) : NavDirections {
        override val actionId: Int = R.id.toAddSensor

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // An id left null is still stored under its key, so the target finds the key
                // present but holding null.
                result.putString("groupId", groupId)
                result.putString("zoneId", zoneId)

                result.putLong("typeId", typeId)
                return result
            }
    }

    fun toAddSensor(typeId: Long, groupId: String? = null, zoneId: String? = null): NavDirections =
        ToAddSensor(typeId, groupId, zoneId)
}
