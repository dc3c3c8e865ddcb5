@file:JvmName("MultiSensors")

package com.rensabex.talsania.sdk.ext

import app.model3.Sensor
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.core.data.Zone

/** The multisensors of a group (its zones' too) and of a zone, which the daylight calibration reads by. */
val Group.multiSensors: List<Sensor> get() = totalSensors.filter { it.type.typeIdentification == SensorType.Type.MULTI }

val Zone.multiSensors: List<Sensor> get() = sensors.filter { it.type.typeIdentification == SensorType.Type.MULTI }
