/*
 * Static helpers on SensorType. They pick a label resource id from the sensor's type and model
 * text, fetch a localized label for the type, and test whether the type is multi or occupancy.
 * Model matching is a case-sensitive substring search.
 */
package app.ui.addsensor;

import android.content.Context;

import com.rensabex.talsania.core.data.SensorType;

import app.resources.DimenIds;
import app.resources.AppResourceIds;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class SensorTypeExtensionsKt {

    public static final int getSensorTypeLabelRes(SensorType sensorType) {
        Intrinsics.checkNotNullParameter(sensorType, "<this>");
        SensorType.Type typeIdentification = sensorType.getTypeIdentification();
        // The checks run in order and the first match wins: occupancy, then multi, with a model
        // containing "EasyAir"; then the same two types with "IP65". Anything else, UNKNOWN
        // included, gets sensorDefault. For example, a MULTI sensor whose model holds both strings
        // gets sensorEasyAirMulti, while a model spelled "easyair" matches neither string, since
        // ignoreCase is false.
        return (typeIdentification == SensorType.Type.OCCUPANCY && StringsKt.contains(sensorType.getModel(), "EasyAir", false)) ? DimenIds.sensorEasyAirOccupancy : (sensorType.getTypeIdentification() == SensorType.Type.MULTI && StringsKt.contains(sensorType.getModel(), "EasyAir", false)) ? DimenIds.sensorEasyAirMulti : (sensorType.getTypeIdentification() == SensorType.Type.OCCUPANCY && StringsKt.contains(sensorType.getModel(), "IP65", false)) ? DimenIds.sensorIp65Occupancy : (sensorType.getTypeIdentification() == SensorType.Type.MULTI && StringsKt.contains(sensorType.getModel(), "IP65", false)) ? DimenIds.sensorIp65Multi : DimenIds.sensorDefault;
    }

    public static final String getSensorTypeLabel(SensorType sensorType, Context context) {
        Intrinsics.checkNotNullParameter(sensorType, "<this>");
        // A null context yields null for the two known types, while UNKNOWN yields an empty string
        // whatever the context. Any other enum constant throws NoWhenBranchMatchedException.
        switch (sensorType.getTypeIdentification()) {
            case MULTI:
                return context != null ? context.getString(AppResourceIds.multiSensorLabel) : null;
            case OCCUPANCY:
                return context != null ? context.getString(AppResourceIds.occupancySensorLabel) : null;
            case UNKNOWN:
                return "";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final boolean isMulti(SensorType sensorType) {
        Intrinsics.checkNotNullParameter(sensorType, "<this>");
        return sensorType.getTypeIdentification() == SensorType.Type.MULTI;
    }

    public static final boolean isOccupancy(SensorType sensorType) {
        Intrinsics.checkNotNullParameter(sensorType, "<this>");
        return sensorType.getTypeIdentification() == SensorType.Type.OCCUPANCY;
    }
}
