@file:JvmMultifileClass
@file:JvmName("FunctionsKt")

package com.rensabex.talsania.ui.common

// The daylight area and sensor mappers of FunctionsKt.kt that the daylight screens use, moved
// here; both files make up the one FunctionsKt class.

import app.model2.Sensor as SensorItem
import app.model2.SolnoTix2
import app.model3.Sensor
import com.rensabex.talsania.core.data.SolnoTix

public fun sensorToViewModel(sensor: Sensor): SensorItem {
    return SensorItem(
        sensor.id,
        sensor.type
    )
}

public fun solnoTixToModel(solnoTix: SolnoTix): SolnoTix2 {
    return SolnoTix2(
        id = solnoTix.id,
        name = solnoTix.name,
        sensors = solnoTix.sensors.map { sensorToViewModel(it) },
        isCalibrated = solnoTix.allLightsCalibrated()
    )
}
