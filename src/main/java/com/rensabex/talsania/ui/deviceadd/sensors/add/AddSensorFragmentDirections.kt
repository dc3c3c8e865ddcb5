/*
 * Builds the navigation actions that leave the add-sensor screen: one that passes the new sensor's
 * id on to the sensor-added screen, and a cancel action with no arguments.
 */
package com.rensabex.talsania.ui.deviceadd.sensors.add

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.resources.ViewIds

abstract class AddSensorFragmentDirections private constructor() {
    /**
     * The arguments getter builds a new Bundle on every read and stores the id under "sensorId",
     * the key that SensorAddedFragmentArgs reads back.
     */
    private data class AddSensorToSensorAdded(val sensorId: Long) : NavDirections {
        override val actionId: Int = ViewIds.actionToSensorAdded

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("sensorId", sensorId)
                return result
            }
    }

    companion object {
        fun toSensorAdded(sensorId: Long): NavDirections =
            AddSensorToSensorAdded(sensorId)

        /**
         * The names the screen navigates under: on to the added sensor, or back to the start.
         */
        fun actionToSensorAdded(sensorId: Long): NavDirections = toSensorAdded(sensorId)

        /**
         * Delegates to toCancel, so both names give the same action with no arguments.
         */
        fun actionToHome(): NavDirections = toCancel()

        fun toCancel(): NavDirections =
            ActionOnlyNavDirections(ViewIds.actionCancel)
    }
}
