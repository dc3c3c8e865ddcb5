package com.rensabex.talsania.ui.deviceadd.sensors.add

import app.model3.Sensor
import com.rensabex.talsania.arch.ErrorText

sealed class AddSensorAction {
    object Unknown : AddSensorAction()

    // A type has been selected
    class TypeSelected(val typeId: Long) : AddSensorAction() {
        val type: Long
            get() = typeId
    }
    class SensorFound(val sensor: Sensor) : AddSensorAction()

    // The sensor is loading its initial information
    object Loading : AddSensorAction()

    // The device is already part of a network
    object AlreadyCommissioned : AddSensorAction()
    // Something went wrong with connecting to the device
    object Timeout : AddSensorAction()
    class Message(val text: ErrorText) : AddSensorAction()

    // The sensor has been detected by the master connect app
    object Done : AddSensorAction()
}
