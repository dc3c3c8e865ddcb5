/*
 * Tells whether a sensor's type identification is the MULTI type, compared by reference; any other
 * identification gives false.
 */
package app.extensions;

import app.model3.Sensor;

import com.rensabex.talsania.core.data.SensorType;

import kotlin.jvm.internal.Intrinsics;

public abstract class SensorExtensions {
    public static final boolean isMultiSensor(Sensor sensor) {
        Intrinsics.checkNotNullParameter(sensor, "<this>");
        return sensor.getType().getTypeIdentification() == SensorType.Type.MULTI;
    }
}
