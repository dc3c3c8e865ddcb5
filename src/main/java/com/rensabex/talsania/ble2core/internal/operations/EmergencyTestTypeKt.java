/*
 * Maps the model's EmergencyTestType2 onto this package's EmergencyTestType by its runtime
 * subclass.
 */
package com.rensabex.talsania.ble2core.internal.operations;

import kotlin.NoWhenBranchMatchedException;

import app.model3.EmergencyTestType2;

public abstract class EmergencyTestTypeKt {
    public static final EmergencyTestType toEmergencyTestType(EmergencyTestType2 emergencyTestType2) {
        EmergencyTestType emergencyTestType;
        if (emergencyTestType2 instanceof EmergencyTestType2.EmergencyFunction) {
            emergencyTestType = EmergencyTestType.FUNCTION;
        } else if (emergencyTestType2 instanceof EmergencyTestType2.EmergencyDuration) {
            emergencyTestType = EmergencyTestType.DURATION;
        } else {
            // Any other subclass, or null, since instanceof is false for null, throws
            // NoWhenBranchMatchedException instead of returning a default.
            throw new NoWhenBranchMatchedException();
        }
        return emergencyTestType;
    }
}
