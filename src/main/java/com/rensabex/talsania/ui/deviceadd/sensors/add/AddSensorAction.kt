package com.rensabex.talsania.ui.deviceadd.sensors.add

import app.model3.Sensor
import com.rensabex.talsania.arch.ErrorText

sealed class AddSensorAction {
    object Finish : AddSensorAction()

    // The sensor has been added
    class SensorAdded(val sensorId: Long) : AddSensorAction()
    class SensorFound(val sensor: Sensor) : AddSensorAction()

    // Back from the first step leaves the screen
    object Close : AddSensorAction()

    // The device is already part of a network
    object AlreadyCommissioned : AddSensorAction()
    // Something went wrong with connecting to the device
    object Timeout : AddSensorAction()
    class Message(val text: ErrorText) : AddSensorAction()

    // The sensor has been detected by the master connect app
    object Done : AddSensorAction()
}
