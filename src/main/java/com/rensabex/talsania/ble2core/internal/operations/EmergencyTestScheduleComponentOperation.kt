/*
 * Wraps one emergency-test schedule parameter as a primary or secondary schedule component and
 * adds its hex encoding. Each subclass builds the matching EmergencyTestScheduleComponent from the
 * parameter's kind, time or interval. It forwards component type, attribute id and endpoint to
 * that delegate. hexString is recomputed from the parameter on every read.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.core.utils.byteToHex
import com.rensabex.talsania.core.utils.bytesToHex
import com.rensabex.talsania.core.utils.encodeInt
import app.model3.MacAddress
import java.nio.ByteOrder

sealed class EmergencyTestScheduleComponentOperation(
    private val emergencyTestScheduleComponent: EmergencyTestParameter
) : EmergencyTestScheduleComponent {

    abstract val endpoint: MacAddress

    val hexString: String
        get() = when (emergencyTestScheduleComponent) {
            is EmergencyTestParameter.TimeParameter -> {
                // toInt keeps only the low 32 bits of the Zigbee-epoch seconds, which are encoded
                // in little-endian byte order before hex formatting.
                encodeInt(emergencyTestScheduleComponent.nextTestStartTime.zigbeeEpochSeconds.toInt(), ByteOrder.LITTLE_ENDIAN).bytesToHex()
            }
            is EmergencyTestParameter.IntervalParameter -> {
                // An interval parameter is encoded as the hex of its single testInterval value.
                byteToHex(emergencyTestScheduleComponent.testInterval)
            }
        }

    companion object {
        /**
         * Maps the parameter subtype to the component type given to the delegate; a new subtype
         * needs a branch here and in hexString.
         */
        private fun EmergencyTestParameter.getComponentType() = when (this) {
            is EmergencyTestParameter.TimeParameter -> EmergencyTestScheduleComponentType.TIME
            is EmergencyTestParameter.IntervalParameter -> EmergencyTestScheduleComponentType.INTERVAL
        }
    }

    class PrimaryComponentOperation(
        emergencyTestScheduleComponent: EmergencyTestParameter
    ) : EmergencyTestScheduleComponentOperation(emergencyTestScheduleComponent) {
        /**
         * The delegate is built once at construction, and only its component type depends on the
         * parameter.
         */
        private val delegate = EmergencyTestScheduleComponent.PrimaryScheduleComponent(emergencyTestScheduleComponent.getComponentType())

        override fun getComponentType(): EmergencyTestScheduleComponentType = delegate.componentType
        override fun getAttributeId(): MacAddress = delegate.attributeId
        override val endpoint: MacAddress
            get() = delegate.endpoint
    }

    class SecondaryComponentOperation(
        emergencyTestScheduleComponent: EmergencyTestParameter
    ) : EmergencyTestScheduleComponentOperation(emergencyTestScheduleComponent) {
        /**
         * Same as the primary operation, but attribute id and endpoint come from the secondary
         * schedule component.
         */
        private val delegate = EmergencyTestScheduleComponent.SecondaryScheduleComponent(emergencyTestScheduleComponent.getComponentType())

        override fun getComponentType(): EmergencyTestScheduleComponentType = delegate.componentType
        override fun getAttributeId(): MacAddress = delegate.attributeId
        override val endpoint: MacAddress
            get() = delegate.endpoint
    }
}
